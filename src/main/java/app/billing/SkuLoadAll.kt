/*
 * Queries subscription and in-app purchases in parallel within the given scope and hands the
 * combined list to handlePurchases.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class SkuLoadAll(
    private val repository: BillingViewModel
) {

    suspend fun loadAll(scope: CoroutineScope) {
        val tasks = listOf(
            scope.async {
                repository.queryPurchases(BillingClient.SkuType.SUBS)
            },
            scope.async {
                repository.queryPurchases(BillingClient.SkuType.INAPP)
            }
        )

        val results = tasks.awaitAll().filterNotNull()

        // handlePurchases is skipped only when both queries returned null; an empty list from a
        // type is still passed on.
        if (results.isNotEmpty()) {
            repository.handlePurchases(results.flatten())
        }
    }
}
