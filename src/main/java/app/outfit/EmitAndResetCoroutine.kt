package app.outfit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 3000 ms, so each result shows for 3 s.
 */
private const val EVENT_RESET_DELAY_MS = 3000L

// Shows the given state for a while, then falls back to Reset
internal fun OutfitViewModel.emitAndReset(state: ActionMenuUiState) {
    // Each call cancels the previous pending reset, so only the newest state is reset.
    pendingReset?.cancel()
    pendingReset = viewModelScope.launch {
        mutableEvents.value = state
        delay(EVENT_RESET_DELAY_MS)
        mutableEvents.value = ActionMenuUiState.Reset
    }
}
