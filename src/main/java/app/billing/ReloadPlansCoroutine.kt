/*
 * Reloads plans by calling startConnection and ignoring its result.
 */
package app.billing

suspend fun BillingViewModel.onReloadPlans() {
    startConnection()
}
