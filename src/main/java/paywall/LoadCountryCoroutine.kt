/*
 * Saves the country from an IP lookup to the data store, skipping the call entirely when an access
 * token is already stored.
 */
package paywall

import app.network.api.SuccessResult
import app.network.api.safeApiCall

internal suspend fun PaywallViewModel.loadCountry() {

    if(!dataStore.getAccessTokenFlow().isNullOrEmpty()) return

    val result = safeApiCall {
        apiService.getIpInfo()
    }
    if (result is SuccessResult) {
        // An empty country counts as absent, so nothing is saved.
        result.data?.country?.ifEmpty { null }?.let {
            dataStore.saveCountry(it)
        }
    }

}
