/*
 * Consumes each purchased, unacknowledged purchase on the IO dispatcher while _isConnecting is
 * raised, and each successful consume launches a DeviceHashComputer for that purchase's first
 * product. After the loop, any success triggers connectIfNeeded, then the flag is cleared and the
 * whole batch, unfiltered, is emitted to _purchases.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Processes a batch of purchases, handling each unacknowledged one and republishing the list. */
class PurchaseAcknowledger(private val repository: BillingViewModel, private val purchases: List<Purchase>) {
    suspend fun run() {
        repository._isConnecting.update { purchases.any { purchase -> !purchase.isAcknowledged } }
        var acknowledged = false
        // Pending purchases are skipped here but are still emitted below.
        purchases.filter { !it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
            val handled = withContext(Dispatchers.IO) { repository.consumePurchase(purchase.purchaseToken) }
            if (handled) {
                acknowledged = true
                val productId = purchase.products.firstOrNull() ?: ""
                repository.scope.launch(Dispatchers.IO) { DeviceHashComputer(repository, productId).compute() }
            }
        }
        if (acknowledged) repository.connectIfNeeded()
        repository._isConnecting.update { false }
        repository._purchases.emit(purchases)
    }
}
