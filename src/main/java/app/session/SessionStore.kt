package app.session

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Counts the app's sessions: startup adds one to session_counter. */
suspend fun DataStore<Preferences>.sessionFlowCollector(): Preferences = edit {
    it[SessionPreferences.sessionCounterKey] = (it[SessionPreferences.sessionCounterKey] ?: 0L) + 1
}

/** The startup block flag: the numeric session flag read by readFlagCoroutine16 (1 = set). */
suspend fun readSessionFlag(session: SessionPreferences): Boolean = session.readFlagCoroutine16()

/** Edit transform that stores the country code looked up for the device's IP. */
class SaveCountryTransform(val country: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[SessionPreferences.countryCodeKey] = country
    }
}

fun SessionPreferences.storeLongEdit(value: Long): suspend (MutablePreferences) -> Unit = {
    it[SessionPreferences.accessTokenExpireAtKey] = value
}

fun SessionPreferences.storeStringEdit(value: String): suspend (MutablePreferences) -> Unit = {
    it[SessionPreferences.accessTokenKey] = value
}
