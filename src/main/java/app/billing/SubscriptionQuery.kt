package app.billing

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetailsResult
import com.calvoza.telrevel.iap.ProductConfig

/**
 * Fetches product details for all configured subscription products.
 *
 * Product IDs are sourced from the remote config's home-section list.
 */
class SubscriptionQuery(private val repository: BillingViewModel) {
    /**
     * Requests only the remote-config entries marked as subscriptions.
     */
    suspend fun run(): ProductDetailsResult? =
        repository.queryProductDetails(
            ProductType.SUBS,
            productIds(ProductConfig::isSubscription),
        )

    /**
     * Entries without a product ID become an empty string instead of being dropped. A missing
     * section list yields no IDs.
     */
    private fun productIds(filter: (ProductConfig) -> Boolean): List<String> =
        repository.remoteConfig.getHomeSections()
            ?.filter(filter)
            ?.map { it.productId ?: "" }
            ?: emptyList()
}
