/*
 * Collects the product IDs of the home sections that isSubscription accepts and passes them to
 * queryPurchaseHistory with the SUBS product type.
 */
package app.billing

import com.android.billingclient.api.BillingClient.ProductType
import com.calvoza.telrevel.iap.ProductConfig

/** Queries purchase history for all subscription product IDs from remote config. */
class SubscriptionProductIds(private val repository: BillingViewModel) {
    suspend fun run() =
        repository.queryPurchaseHistory(ProductType.SUBS, productIds(ProductConfig::isSubscription))

    /**
     * A null section list gives an empty list, and a section with a null productId contributes an
     * empty string.
     */
    private fun productIds(filter: (ProductConfig) -> Boolean): List<String> =
        repository.remoteConfig.getHomeSections()
            ?.filter(filter)
            ?.map { it.productId ?: "" }
            ?: emptyList()
}
