package paywall

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.billing.BillingPlan
import app.telrevel.ui.sendEvent
import app.billing.BillingViewModel
import app.network.api.TelreVelApi
import app.remoteconfig.RemoteConfigManager
import app.session.SessionPreferences
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaywallViewModel(
    val context: Context,
    val dataStore: SessionPreferences,
    val billingLifecycle: BillingViewModel,
    val apiService: TelreVelApi,
    val remoteConfig: RemoteConfigManager,
) : ViewModel() {

    val uiState = MutableStateFlow(
        UiState(null, null, null, ClothAlternateCoroutine.NORMAL, null, null, false, false)
    )

    val uiEvents = MutableLiveData<Subscription>()

    val purchaseChannel = Channel<List<Purchase>>()

    val loadingState = MutableStateFlow<ContentState>(ContentState.HideLoading)

    /** uiEvents under the name PremiumActivity reads and writes. */
    val subscriptionInfo: MutableLiveData<Subscription> get() = uiEvents

    /** The premium state that the session store keeps, for PremiumActivity's check at start. */
    val billingRepository = BillingRepository(dataStore)

    init {
        // The plans are loaded as soon as the paywall's view model exists.
        viewModelScope.launch { loadProducts() }
        viewModelScope.launch(Dispatchers.IO) {
            billingLifecycle.purchaseUpdates.collect { purchases ->
                updatePurchases(purchases.filter { it.first.purchaseState == Purchase.PurchaseState.PURCHASED })
            }
        }
        viewModelScope.launch {
            billingLifecycle.purchaseUpdates.map { it.lastOrNull() }.collect { purchase ->
                purchase?.let { syncPurchaseWithServer(it) }
            }
        }
        viewModelScope.launch {
            billingLifecycle.purchaseHistory.collect { billingPurchase ->
                if (billingPurchase.isTokenPresent()) syncPurchaseWithServer(
                    purchaseEntry = null
                )
            }
        }
    }

    // Stores the purchase details locally and reports the premium status to analytics
    suspend fun syncPurchaseWithServer(purchaseEntry: Pair<Purchase, BillingPlan?>?) {
        val isPremium = purchaseEntry != null
        dataStore.setPremium(isPremium)
        dataStore.setFreeTrial(purchaseEntry?.second?.hasFreeTrial() ?: false)
        dataStore.setPlanTitle(purchaseEntry?.second?.getTitle().orEmpty())
        dataStore.setProductId(purchaseEntry?.first?.products?.firstOrNull().orEmpty())
        dataStore.setOrderId(purchaseEntry?.first?.orderId.orEmpty())
        dataStore.setPurchaseToken(purchaseEntry?.first?.purchaseToken.orEmpty())
        Firebase.analytics.setUserProperty("is_premium", isPremium.toString())
    }

    /** The user picks a plan of the list: it becomes the plan the buy button buys. */
    fun setSelectedBillingPlan(billingPlan: BillingPlan) {
        uiState.update { it.copy(selectedBillingPlan = billingPlan) }
        sendEvent(AnalyticsEvent("PREMIUM_PLAN_SELECT_PRODUCT", mapOf("product_id" to billingPlan.getProductId())))
    }

    /** The user picks a plan in the "see more" sheet: it becomes the promoted and the selected plan. */
    fun setPromotedBillingPlan(billingPlan: BillingPlan) {
        // The same rule as loadProducts: the trial switch shows only with the remote toggle on.
        val showToggle = remoteConfig.getOnboardingPlanConfig()?.showToggle == true && billingPlan.isInApp
        uiState.update { it.copy(promotedBillingPlan = billingPlan, selectedBillingPlan = billingPlan, toggleFreeTrialEnabled = showToggle) }
    }

    // The overlay's dialogs close by hiding the event.
    fun dismissEvent() = hideLoading()
    fun onAlertOkClicked() = hideLoading()
    fun acceptOffer() = hideLoading()

    fun hideLoading() {
        loadingState.update { ContentState.HideLoading }
    }
}
