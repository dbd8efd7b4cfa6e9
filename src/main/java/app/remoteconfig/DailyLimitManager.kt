/*
 * Starts the daily usage-limit refresh. It reads a refreshing flag from DataStore and, unless that
 * flag is set, runs a DailyLimitRefresher on the IO dispatcher.
 */
package app.remoteconfig

import app.session.SessionPreferences
import app.session.getDataStore2
import app.time.AppClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class DailyLimitManager(
    val clock: AppClock,
    val dataStore: SessionPreferences,
    val remoteConfig: RemoteConfigManager
) {

    suspend fun refreshDailyLimit() {
        val isRefreshing = getDataStore2(dataStore.context).data
            .map { it[SessionPreferences.DAILY_LIMIT_REFRESHING_KEY] ?: false }
            .first()

        // A missing flag counts as false, so the refresh still runs.
        if (isRefreshing) return

        withContext(Dispatchers.IO) {
            DailyLimitRefresher(this@DailyLimitManager).refresh()
        }
    }
}
