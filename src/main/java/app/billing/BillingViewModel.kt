/*
 * Wraps one Google Play BillingClient, connecting it on demand and exposing product plans and
 * purchases as flows. startConnection builds a client when none exists or the old one is closed.
 * The query methods call it first whenever isReady() is false, and _connecting makes later callers
 * wait for an attempt already in flight. Purchase results arrive through onPurchasesUpdated, pass
 * to handlePurchases, and are stored in _purchasesState and handed to helper classes on scope.
 * onCreate loads plans into _plansState, and onDestroy ends a ready connection and drops the
 * client so the next call starts over.
 */
package app.billing

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.session.SessionPreferences
import app.remoteconfig.RemoteConfigManager
import app.network.api.TelreVelApi as ApiService

class BillingViewModel(
    val context: Context,
    val remoteConfig: RemoteConfigManager,
    val apiService: ApiService,
    val dataStore: SessionPreferences,
) : DefaultLifecycleObserver, PurchasesUpdatedListener {
    /**
     * Null until the first startConnection and again after onDestroy; a client in CLOSED state is
     * replaced rather than reused.
     */
    var billingClient: BillingClient? = null

    /**
     * Background scope for connecting and handling purchases; the SupervisorJob keeps one failed
     * launch from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Last purchase list handled while the client was ready; null before any, after a null or
     * unchanged update, and after onDestroy.
     */
    private val _purchasesState = MutableStateFlow<List<Purchase>?>(null)
    /**
     * Holds ProductDetails or SkuDetails objects depending on the branch refreshPlans took, hence
     * the untyped element.
     */
    private val _plansState = MutableStateFlow<List<Any>?>(null)

    /**
     * True from the client's startConnection call until its setup or disconnect callback arrives.
     */
    private val _connecting = MutableStateFlow(false)
    private val _reconnecting = MutableStateFlow(false)

    /** True while a batch of purchases is being consumed (PurchaseAcknowledger). */
    val _isConnecting = MutableStateFlow(false)

    /** Every handled purchase list, after consuming (PurchaseAcknowledger, PurchaseListUpdate). */
    val _purchases = MutableSharedFlow<List<Purchase>>()

    /**
     * Each handled purchase list, every purchase with the plan of its product (null when the plans
     * can't be loaded or don't list it).
     */
    val purchaseUpdates: Flow<List<Pair<Purchase, BillingPlan?>>>
        get() = _purchases.map { purchases ->
            val plans = if (purchases.isEmpty()) emptyList() else runCatching {
                // Plans are reloaded for each emitted list; any failure while loading gives no
                // plans, so every purchase is then paired with null.
                coroutineScope { ProductDetailsLoader(this@BillingViewModel).load(this) }
            }.getOrDefault(emptyList())
            // For example, a purchase with products ["a"] against plans "b" then "a" is paired
            // with plan "a", the first whose id it lists.
            purchases.map { purchase -> purchase to plans.firstOrNull { it.getProductId() in purchase.products } }
        }

    /** The user's subscription purchase history, once per collection (nothing without a client). */
    val purchaseHistory: Flow<BillingPurchase>
        get() = flow {
            // A null result emits nothing; each history record becomes one BillingPurchase
            // carrying only its token.
            PurchaseHistoryFetch(this@BillingViewModel, BillingClient.ProductType.SUBS).run()
                ?.forEach { emit(BillingPurchase(it.purchaseToken)) }
        }

    /** The remote-config products' plans that queryProductDetails() loaded (null before). */
    val billingPlans = MutableStateFlow<List<BillingPlan>?>(null)

    /** Loads the plans of the remote-config products into billingPlans (the paywall's loadProducts). */
    suspend fun queryProductDetails() {
        // If the loader throws, the exception reaches the caller and billingPlans keeps its
        // previous value.
        billingPlans.value = coroutineScope { ProductDetailsLoader(this@BillingViewModel).load(this) }
    }

    /** The purchases last handled while the client was ready (the paywall's restore reads them). */
    val purchases: StateFlow<List<Purchase>?> get() = _purchasesState

    /** Queries the subscription and in-app purchases and handles them (SkuLoadAll). */
    suspend fun queryPurchases() = coroutineScope { SkuLoadAll(this@BillingViewModel).loadAll(this) }

    /** SKU details of the remote-config plans of one type (SkuDetailsLoader). */
    suspend fun querySkuDetails(type: String): SkuDetailsResult? =
        if (type == BillingClient.SkuType.SUBS) SubscriptionProductIds(this).run() else InAppProductIds(this).run()

    override fun onCreate(owner: LifecycleOwner) {
        // Runs in the owner's lifecycle scope, so the refresh is cancelled when that owner is
        // destroyed.
        owner.lifecycleScope.launch {
            refreshPlans()
        }
    }

    suspend fun refreshPlans() {
        if (!isReady()) {
            startConnection()
        }
        val client = billingClient
        // Clients that support PRODUCT_DETAILS use the product-details query; others take the
        // SKU-details query, and a null client also takes that fallback branch.
        val plans = if (client != null &&
            client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode ==
            BillingClient.BillingResponseCode.OK
        ) {
            coroutineScope {
                queryProductDetails(BillingClient.ProductType.SUBS, arrayListOf())
                    .productDetailsList.orEmpty()
            }
        } else {
            coroutineScope {
                queryPurchaseHistory(BillingClient.SkuType.SUBS, arrayListOf())
                    .skuDetailsList.orEmpty()
            }
        }
        Timber.d("queryBillingPlans: $plans")
        _plansState.value = plans
    }

    fun isReady() = billingClient?.isReady ?: false

    suspend fun queryProductDetails(
        productType: String, productIds: List<String>
    ): ProductDetailsResult {
        // An empty id list returns at once with a default BillingResult and an empty list, without
        // calling the client.
        if (productIds.isEmpty()) {
            return ProductDetailsResult(BillingResult(), emptyList())
        }
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        // Runs on the IO dispatcher; with no client the result has a null list, unlike the empty
        // list returned above.
        return withContext(Dispatchers.IO) {
            billingClient?.queryProductDetails(queryProductDetailsParams)
                ?: ProductDetailsResult(BillingResult(), null)
        }
    }

    suspend fun queryPurchases(productType: String): List<Purchase> {
        if (!isReady()) {
            startConnection()
        }
        return withContext(Dispatchers.IO) {
            // The list is empty when there is no client or the result has no purchases list.
            val queryPurchaseParams = QueryPurchasesParams.newBuilder().setProductType(productType)
            billingClient?.queryPurchasesAsync(queryPurchaseParams.build())?.purchasesList.orEmpty()
        }
    }

    suspend fun queryPurchaseHistory(
        productType: String, products: List<String>
    ): SkuDetailsResult {
        if (products.isEmpty()) {
            return SkuDetailsResult(BillingResult(), emptyList())
        }
        val params = SkuDetailsParams.newBuilder()
            .setType(productType)
            .setSkusList(products)
            .build()
        // Unlike the product-details query, this SKU query is switched to the main dispatcher.
        return withContext(Dispatchers.Main) {
            billingClient?.querySkuDetails(params) ?: SkuDetailsResult(BillingResult(), null)
        }
    }

    fun connectBilling() {
        // Starts two independent coroutines on scope, each ending in startConnection, and returns
        // without waiting for either.
        scope.launch {
            connectIfNeeded()
        }
        scope.launch {
            startConnection()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only an OK response reaches handlePurchases; any other code, including a user
        // cancellation, is logged with its debug message.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(purchases)
        } else {
            Timber.e(Throwable("onPurchasesUpdated: ${billingResult.responseCode} -- ${billingResult.debugMessage}"))
        }
    }

    fun handlePurchases(purchases: List<Purchase>?) {
        // A new non-null list is stored and acknowledged; a null list or one equal to the current
        // state clears the state and goes to PurchaseListUpdate. Both paths do nothing unless the
        // client is ready when the coroutine runs, so a list arriving after onDestroy is dropped.
        if (purchases != null && purchases != _purchasesState.value) {
            scope.launch {
                if (billingClient?.isReady == true) {
                    _purchasesState.value = purchases
                    PurchaseAcknowledger(this@BillingViewModel, purchases).run()
                }
            }
        } else {
            scope.launch {
                if (billingClient?.isReady == true) {
                    _purchasesState.value = null
                    PurchaseListUpdate(this@BillingViewModel, purchases).run()
                }
            }
        }
    }

    suspend fun connectIfNeeded() {
        supervisorScope {
            startConnection()
        }
    }

    suspend fun startConnection(): Boolean {
        // Wait for a connection attempt that is already running.
        if (_connecting.value) {
            // Suspends until the running attempt clears _connecting, then goes on to its own
            // check, where a ready client resumes at once with true.
            _connecting.filter { !it }.first()
        }
        return suspendCancellableCoroutine { continuation ->
            val thisClient = billingClient
            // A closed client cannot be reused, so a new one is built.
            if (thisClient == null || thisClient.connectionState == BillingClient.ConnectionState.CLOSED) {
                // Each new client enables pending purchases for one-time products and reports
                // purchases to this object's onPurchasesUpdated.
                billingClient = BillingClient.newBuilder(context).enablePendingPurchases(
                        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .setListener(this@BillingViewModel).build()
            }

            if (billingClient?.isReady == true) {
                continuation.resume(true)
            } else {
                _connecting.value = true
                billingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        _connecting.value = false
                        // The client can report a disconnect after setup has finished, and
                        // resuming a continuation twice throws, so only the first callback resumes
                        // it.
                        if (continuation.isActive) {
                            continuation.resume(
                                billingResult.responseCode == BillingClient.BillingResponseCode.OK
                            )
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        _connecting.value = false
                        if (continuation.isActive) {
                            // A disconnect only resumes a waiting caller with false; nothing here
                            // reconnects.
                            continuation.resume(false)
                        }
                    }
                })
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only a ready client is ended and dropped; the next startConnection then builds a fresh
        // one because billingClient is null.
        if (isReady()) {
            billingClient?.endConnection()
            billingClient = null
            _purchasesState.value = null
        }
    }
}
