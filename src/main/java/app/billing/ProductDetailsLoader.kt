package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Orchestrates the concurrent fetch of subscription and in-app [ProductDetails]
 * from the Play Billing API, sorts them according to the display order defined
 * in remote config, and merges them with their corresponding [ProductConfig]
 * entries to produce the final list of [BillingPlan]s.
 */
class ProductDetailsLoader(private val repository: BillingViewModel) {
    /**
     * Both queries run concurrently in the caller's scope. A null result is dropped, so the plans
     * may cover only one product type.
     */
    suspend fun load(scope: CoroutineScope): List<BillingPlan> {
        // Issue subscription and in-app queries concurrently
        val results = listOf(
            scope.async { SubscriptionQuery(repository).run() },
            scope.async { InAppQuery(repository).run() },
        ).awaitAll().filterNotNull()

        // Sort each result by the order defined in the remote config home-section list, then merge them.
        val sorted = results.map { result ->
            val sections = repository.remoteConfig.getHomeSections() ?: emptyList()
            // Subscriptions stay ahead of in-app products, and each group follows remote-config
            // order. A null details list throws here.
            result.productDetailsList!!.sortedWith(PlanOrderComparator(sections, 0))
        }.flatten()

        // Merge each ProductDetails with its matching ProductConfig entry
        return sorted.map { details ->
            BillingPlan(
                productConfig = repository.remoteConfig.getHomeSections()?.find { it.productId == details.productId },
                productDetails = details,
            )
        }
    }
}
