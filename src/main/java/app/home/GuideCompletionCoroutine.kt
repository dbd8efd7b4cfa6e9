package app.home

import androidx.datastore.preferences.core.edit
import app.session.SessionPreferences
import app.session.getDataStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Runs after the home guide ends, however it ended: hides the tooltip and stores that the
 * add-portrait tooltip was shown, the flag delayedCheckJob reads, so the guide is not shown again.
 */
class GuideCompletionCoroutine(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableScreenState.update { it.copy(showTooltip = false) }
        getDataStore2(viewModel.dataStore.appContext).edit { it[SessionPreferences.isAddPortraitTooltipShownKey] = true }
    }
}
