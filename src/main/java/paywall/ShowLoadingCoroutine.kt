/*
 * Turns a loading flag into a ShowLoading or HideLoading event emission.
 */
package paywall

internal suspend fun PaywallViewModel.showLoading(show: Boolean) {
    if (show) loadingState.emit(PremiumScreenEvent.ShowLoading) else loadingState.emit(PremiumScreenEvent.HideLoading)
}
