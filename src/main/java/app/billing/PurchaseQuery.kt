/*
 * Fetches SKU details for the given params from the repository's billing client, returning null
 * without querying when no client is present.
 */
package app.billing

import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails

class PurchaseQuery(
    private val repository: BillingViewModel,
    private val params: SkuDetailsParams
) {

    suspend fun query(): SkuDetailsResult? {
        val client = repository.billingClient ?: return null
        return client.querySkuDetails(params)
    }
}
