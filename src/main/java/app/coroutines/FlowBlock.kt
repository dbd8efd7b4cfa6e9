/*
 * Turns a stream of preference snapshots into a stream of single values. collect forwards each
 * upstream snapshot through select, which reads the key that kind picks and substitutes 0, 0L or
 * false when that key is absent.
 */
package app.coroutines

import androidx.datastore.preferences.core.Preferences
import app.session.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The merged `data.map { prefs -> prefs[key] }` flows of the session store; [kind] picks the value
 * (the numbers are those of the app/session Read* coroutines).
 */
class FlowBlock(val upstream: Flow<Preferences>, val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // One value is emitted per upstream snapshot, even when the selected value has not
        // changed, because nothing filters out repeats.
        upstream.collect { prefs -> collector.emit(select(prefs)) }
    }

    /**
     * An unlisted kind is not rejected when the object is built. It throws on the first snapshot,
     * inside collect.
     */
    private fun select(prefs: Preferences): Any? = when (kind) {
        4 -> prefs[SessionPreferences.sessionCounterKey] ?: 0L
        5 -> prefs[SessionPreferences.remainingUsageCountKey] ?: 0
        6 -> prefs[SessionPreferences.isRatedKey] ?: false
        11 -> prefs[SessionPreferences.accessTokenExpireAtKey] ?: 0L
        12 -> prefs[SessionPreferences.saveCountKey] ?: 0L
        13 -> prefs[SessionPreferences.isPickClotheGuideShownKey] ?: false
        14 -> prefs[SessionPreferences.isPickPortraitGuideShownKey] ?: false
        16 -> prefs[SessionPreferences.sessionFlagKey] ?: 0L
        23 -> prefs[SessionPreferences.isProUserKey] ?: false
        else -> throw IllegalArgumentException("FlowBlock kind $kind")
    }
}
