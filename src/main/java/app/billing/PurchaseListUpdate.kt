package app.billing

import com.android.billingclient.api.Purchase

/** Publishes a refreshed purchase list to the repository's purchase flow. */
class PurchaseListUpdate(
    private val repository: BillingViewModel,
    private val purchases: List<Purchase>?,
) {
    suspend fun run() {
        // A null list is published as empty, so collectors never receive null.
        repository._purchases.emit(purchases ?: emptyList())
    }
}
