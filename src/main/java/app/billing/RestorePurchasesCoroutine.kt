/*
 * Restores purchases by calling connectIfNeeded on the view model.
 */
package app.billing

suspend fun BillingViewModel.onRestorePurchases() {
    connectIfNeeded()
}
