/*
 * Queries purchases of the subscription product type through the shared repository.
 */
package app.billing

import com.android.billingclient.api.BillingClient

class SubsSkuFetcher(
    private val repository: BillingViewModel
) {
    suspend fun fetch(): Any? =
        repository.queryPurchases(BillingClient.SkuType.SUBS)
}
