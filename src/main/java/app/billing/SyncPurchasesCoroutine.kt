/*
 * Handles a purchase sync by calling refreshPlans and nothing else.
 */
package app.billing

suspend fun BillingViewModel.onSyncPurchases() {
    refreshPlans()
}
