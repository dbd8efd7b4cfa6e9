/*
 * When startConnection returns true, waits for the remote config fetch to finish, then connects
 * billing. Failures are logged, not thrown.
 */
package app.billing

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import timber.log.Timber as Logger

suspend fun BillingViewModel.onGuardedClose() {
    runCatching {
        if (startConnection()) {
            remoteConfig.isFetching
                .filter { !it }
                .first()
            connectBilling()
        }
    }.onFailure {
        Logger.e(it)
    }
}
