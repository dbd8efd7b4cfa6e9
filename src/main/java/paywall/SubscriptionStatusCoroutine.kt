/*
 * Joins subscription and in-app purchase lists and passes the result to onSubscriptionStatus,
 * starting only after both flows have emitted a non-null list.
 */
package paywall

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun PaywallViewModel.subscriptionStatus() {
    combine(
        billingLifecycle.subscriptionPurchases.filterNotNull(),
        billingLifecycle.inAppPurchases.filterNotNull(),
    ) { subscriptionPurchases, inAppPurchases ->
        subscriptionPurchases + inAppPurchases
    }.collectLatest(this::onSubscriptionStatus)
}
