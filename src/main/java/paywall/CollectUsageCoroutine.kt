/*
 * Mirrors billing loading flags into the paywall's loading event, newest value winning.
 */
package paywall

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PaywallViewModel.collectUsage() {
    billingLifecycle.loading.collectLatest { show -> showLoading(show) }
}
