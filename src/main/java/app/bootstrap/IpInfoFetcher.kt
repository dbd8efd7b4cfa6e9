/*
 * Requests IP info on the IO dispatcher through SafeApiCall and, only when the result is a
 * SuccessResult, saves the reported country into the session DataStore. Any other result is
 * dropped without saving or logging, so the stored country keeps its earlier value.
 */
package app.bootstrap

import androidx.datastore.preferences.core.edit
import app.network.api.SafeApiCall
import app.network.api.SuccessResult
import app.session.SaveCountryTransform
import app.session.dataStore
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.remote.network.response.IpInfoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IpInfoFetcher(val app: TelreVelApp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO, SafeApiCall { app.apiService.getIpInfo() })
        if (result is SuccessResult<*>) {
            val country = (result.data as IpInfoResponse).country
            // Stores the country reported for the device's IP
            app.sessionPreferences.context.dataStore.edit(SaveCountryTransform(country))
        }
    }
}
