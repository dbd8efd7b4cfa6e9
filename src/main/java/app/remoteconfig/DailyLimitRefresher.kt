/*
 * Resets the remaining usage count to the remote daily limit at most once per calendar day. It
 * compares the last check time kept in DataStore with the app clock, which is synced first.
 */
package app.remoteconfig

import androidx.datastore.preferences.core.edit
import app.session.SessionPreferences
import app.session.getDataStore2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DailyLimitRefresher(
    private val manager: DailyLimitManager
) {

    suspend fun refresh() {
        val clock = manager.clock
        val session = manager.dataStore

        clock.timeSync.sync()

        val updateTime = getDataStore2(session.context).data
            .map { it[SessionPreferences.LAST_LIMIT_CHECK_TIME_KEY] ?: 0L }
            .first()

        val currentTime = clock.now() ?: System.currentTimeMillis()

        // The limit is reset at most once per calendar day
        val isSameDay = if (updateTime == 0L) {
            // No check has been recorded yet, so the count is reset.
            false
        } else {
            try {
                val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                // Days are compared as dd/MM/yyyy strings in the device time zone; for example,
                // 23:50 and 00:10 the next morning give different strings, so the count resets.
                formatter.format(Date(currentTime)) == formatter.format(Date(updateTime))
            } catch (_: Exception) {
                false
            }
        }

        if (isSameDay) return

        getDataStore2(session.context).edit {
            it[SessionPreferences.LAST_LIMIT_CHECK_TIME_KEY] = currentTime
        }

        val limit = manager.remoteConfig.getDailyLimitUsage().limit
        getDataStore2(session.context).edit {
            it[SessionPreferences.REMAINING_USAGE_COUNT_KEY] = limit
        }
    }
}
