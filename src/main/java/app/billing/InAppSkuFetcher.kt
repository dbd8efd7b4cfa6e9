/*
 * Queries purchases of the in-app product type through the shared repository.
 */
package app.billing

import com.android.billingclient.api.BillingClient

class InAppSkuFetcher(
    private val repository: BillingViewModel
) {
    suspend fun fetch(): Any? =
        repository.queryPurchases(BillingClient.SkuType.INAPP)
}
