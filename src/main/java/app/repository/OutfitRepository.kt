/*
 * Watches the session preference store and exposes whether it holds any entries as isLoading, with
 * awaitLoad suspending until that becomes true.
 */
package app.repository

import app.session.SessionPreferences
import app.session.dataStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OutfitRepository(val dataStore: SessionPreferences) {

    private val _isLoadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoadingState.asStateFlow()

    /** Waits until the session store holds its first values. */
    suspend fun awaitLoad() {
        // Returns at once if the store already has entries; otherwise it suspends until they
        // appear, and never resumes while the store stays empty.
        isLoading.first { it }
    }

    init {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Follows the stored preferences for the lifetime of the repository
        scope.launch {
            // Each store emission is reduced to empty or non-empty, and only changes are written
            // to the state.
            dataStore.context.dataStore2.data
                .map { preferences -> preferences.asMap().isNotEmpty() }
                .distinctUntilChanged()
                .collectLatest { value -> _isLoadingState.value = value }
        }
    }
}
