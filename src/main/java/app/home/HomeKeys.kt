package app.home

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.session.SessionPreferences
import app.session.getDataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The home screen's flags in the session store. */
object AppKey {
    val updateDismissedKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_update_dismissed")
    val sessionResetKey: Preferences.Key<Boolean> = booleanPreferencesKey("has_session_reset")

    fun markUpdateDismissed(preferences: MutablePreferences) {
        preferences[updateDismissedKey] = true
    }

    fun sessionReset(preferences: MutablePreferences) {
        preferences[sessionResetKey] = true
    }
}

/** Set once the user's session was reset: home then counts no portraits. */
val Preferences.hasSessionReset: Boolean get() = this[AppKey.sessionResetKey] ?: false

/** Whether the update prompt was dismissed (markUpdateDismissed). */
suspend fun sessionFlag(dataStore: SessionPreferences): Boolean =
    getDataStore2(dataStore.appContext).data.map { it[AppKey.updateDismissedKey] ?: false }.first()

/** Whether the add-portrait tooltip was already shown. */
fun tooltipShownFlow(data: Flow<Preferences>): Flow<Boolean> =
    data.map { it[SessionPreferences.isAddPortraitTooltipShownKey] ?: false }

/** The generic upload error under the name the upload job uses. */
typealias ErrorState = Error

object PlaceholderUtil {
    fun isNsfwBlocked(isNsfw: Boolean?): Boolean = util.NsfwUtil.checkNsfw(isNsfw)
}
