/*
 * Hides the tooltip in screen state, then lets AppKey.sessionReset edit the second preferences
 * store.
 */
package app.home

import androidx.datastore.preferences.core.edit
import app.session.getDataStore2
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.refreshStateJob() {
    mutableScreenState.update { it.copy(showTooltip = false) }
    getDataStore2(dataStore.appContext).edit { AppKey.sessionReset(it) }
}
