/*
 * Loads subscription and in-app SKU details concurrently in the caller's scope, sorts each type's
 * list by the remote home-section configs, and wraps every SKU in a BillingPlan paired with its
 * matching config, if any.
 */
package app.billing

import app.remoteconfig.RemoteConfigManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.calvoza.telrevel.iap.ProductConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SkuDetailsLoader(
    private val repository: BillingViewModel,
    private val remoteConfig: RemoteConfigManager
) {

    suspend fun load(scope: CoroutineScope): List<BillingPlan> {
        val tasks = listOf(
            scope.async {
                repository.querySkuDetails(BillingClient.SkuType.SUBS)
            },
            scope.async {
                repository.querySkuDetails(BillingClient.SkuType.INAPP)
            }
        )

        // A type whose query returned null is dropped, and subscriptions stay ahead of in-app
        // items in the result.
        val rawLists = tasks.awaitAll()
        val results = rawLists.filterNotNull()

        val orderedDetails: List<SkuDetails> = results
            .map { result ->
                val configs: List<ProductConfig> = remoteConfig.getHomeSections().orEmpty()
                result.skuDetailsList.orEmpty()
                    .sortedWith(PlanOrderComparator(configs, 1))
            }
            .flatten()

        return orderedDetails.map { skuDetails ->
            val match = remoteConfig.getHomeSections()
                ?.firstOrNull { it.productId == skuDetails.sku }
            BillingPlan(match, skuDetails = skuDetails)
        }
    }
}
