/*
 * Refreshes the stored premium state from the billing client. Behind the loading state, it queries
 * purchases and reads the first list emitted.
 */
package paywall

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal suspend inline fun PaywallViewModel.checkPurchases() {
    loadingState.emit(ContentState.ShowLoading)
    delay(2000)
    if (billingLifecycle.startConnection()) {
        billingLifecycle.queryPurchases()
        val purchases = billingLifecycle.purchases.first().orEmpty()
        val isPobSubscription = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        val purchase = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // With no purchased entry, null is passed, which sets premium to false and stores empty
        // ids.
        syncPurchaseWithServer(
            purchaseEntry = purchase?.let { Pair(it, null) }
        )
        if (isPobSubscription) purchaseChannel.send(purchases)
    }
    loadingState.emit(ContentState.HideLoading)
}
