/*
 * Publishes newly bought purchases. For a non-empty list, it sends them on purchaseChannel and
 * builds an active Subscription from the first entry's plan. It posts that Subscription to
 * uiEvents and writes it into uiState, then stores the first entry.
 */
package paywall

import app.billing.BillingPlan
import com.android.billingclient.api.Purchase

internal suspend inline fun PaywallViewModel.updatePurchases(purchases: List<Pair<Purchase, BillingPlan?>>) {
    if (purchases.isNotEmpty()) {
        purchaseChannel.send(purchases.map { it.first })
        uiEvents.postValue(
            Subscription(
                isActive = true,
                isTrial = purchases.first().second?.hasFreeTrial() ?: false,
                productId = purchases.first().second?.getTitle() ?: ""
            )
        )
        do {
            val oldValue = uiState.value
            val newValue = oldValue.copy(
                subscription = Subscription(
                    isActive = true,
                    isTrial = purchases.first().second?.hasFreeTrial() ?: false,
                    productId = purchases.first().second?.getTitle() ?: ""
                )
            )
        } while (!uiState.compareAndSet(oldValue, newValue))
    }
    // An empty list passes null here, which marks the user as not premium.
    syncPurchaseWithServer(purchases.firstOrNull())
}
