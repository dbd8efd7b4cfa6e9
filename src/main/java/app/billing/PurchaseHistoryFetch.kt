/*
 * Bridges the callback-based queryPurchaseHistoryAsync into a suspend call: the listener completes
 * a CompletableDeferred, which the call then awaits. The result is null when billingClient is null
 * or the response code is not OK.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryPurchaseHistoryParams
import kotlinx.coroutines.CompletableDeferred

/** Fetches purchase history records for [productType]; returns `null` unless the query succeeds. */
class PurchaseHistoryFetch(
    private val repository: BillingViewModel,
    private val productType: String?,
) {
    suspend fun run(): List<PurchaseHistoryRecord>? {
        // A null productType throws IllegalArgumentException before any query is issued.
        val type = requireNotNull(productType) { "Product type must be set" }
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(type).build()
        return repository.billingClient?.let { client ->
            val deferred = CompletableDeferred<Pair<BillingResult, List<PurchaseHistoryRecord>?>>()
            client.queryPurchaseHistoryAsync(params) { result, records ->
                deferred.complete(result to records)
            }
            val (result, records) = deferred.await()
            // With OK, the listener's record list is returned as delivered, so it may still be
            // null.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) records else null
        }
    }
}
