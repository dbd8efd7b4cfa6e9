/*
 * Keeps the outfit list state and a menu event state as read-only flows. The list state comes from
 * collecting the repository's outfits when the model is created.
 */
package app.outfit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.AppRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class OutfitViewModel(
    internal val repository: AppRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow<OutfitUiState>(OutfitUiState.Initial)
    val state: StateFlow<OutfitUiState> = mutableState.asStateFlow()

    /**
     * This is internal so that the save, share and download extensions can write events. It starts
     * at Reset.
     */
    internal val mutableEvents = MutableStateFlow<ActionMenuUiState>(ActionMenuUiState.Reset)
    val events: StateFlow<ActionMenuUiState> = mutableEvents.asStateFlow()

    /** The reset that emitAndReset has scheduled and not yet run. */
    internal var pendingReset: Job? = null

    init {
        viewModelScope.launch {
            // Each emission replaces the state with Success. A thrown error becomes Error, after
            // which the flow ends and no more updates arrive.
            repository.observeOutfits()
                .catch { throwable ->
                    mutableState.value = OutfitUiState.Error(throwable.message ?: "Đã xảy ra lỗi")
                }
                .collect { outfits ->
                    mutableState.value = OutfitUiState.Success(outfits)
                }
        }
    }

}
