package app.billing

import com.android.billingclient.api.BillingClient.ProductType
import com.calvoza.telrevel.iap.ProductConfig

/** Queries purchase history for all in-app (one-time) product IDs from remote config. */
class InAppProductIds(private val repository: BillingViewModel) {
    /**
     * An absent section list sends an empty in-app ID list to the history query.
     */
    suspend fun run() =
        repository.queryPurchaseHistory(ProductType.INAPP, productIds(ProductConfig::isInApp))

    private fun productIds(filter: (ProductConfig) -> Boolean): List<String> =
        repository.remoteConfig.getHomeSections()
            ?.filter(filter)
            ?.map { it.productId ?: "" }
            ?: emptyList()
}
