package app.billing

import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

/**
 * Thin wrapper around the Play Billing `BillingClient.queryProductDetailsAsync`
 * coroutine-bridge.  Issues the [queryParams] request and suspends until the
 * [ProductDetailsResult] is delivered via the listener.
 *
 * Returns `null` when the billing client is not available.
 */
class PurchasesQuery(private val repository: BillingViewModel, private val queryParams: QueryProductDetailsParams) {
    /**
     * Returns null only when billingClient is null. Otherwise it suspends until the listener
     * delivers a result.
     */
    suspend fun run(): ProductDetailsResult? =
        repository.billingClient?.let { client ->
            val deferred = CompletableDeferred<ProductDetailsResult>()
            // The listener completes the deferred, and the await below resumes once that happens.
            client.queryProductDetailsAsync(queryParams) { billingResult, productDetailsList ->
                deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
            }
            deferred.await()
        }
}
