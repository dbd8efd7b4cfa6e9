/*
 * Merges loaded portraits with the view model's remembered selection and writes both the list and
 * the chosen selection into uiState in one atomic update.
 */
package app.editor2

import com.calvoza.telrevel.data.model.Portrait

internal suspend fun mergePortraits(viewModel: FittingRoomViewModel, portraits: List<Portrait>) {
    val favorites = listOfNotNull(viewModel.selectedPortrait)
    // distinct drops the remembered portrait when an equal one is already loaded.
    val merged = (portraits + favorites).distinct()
    val targetId = viewModel.savedStateHandle.get<String>("portrait_id")
    val state = viewModel.uiState
    val stateView = viewModel.uiStateView
    // A portrait_id argument or an existing selection keeps that selection, refreshed from the
    // loaded list when its id differs from the remembered one.
    if (targetId != null || stateView.value.selectedPortrait != null) {
        val selected = stateView.value.selectedPortrait
        val candidate =
            if (viewModel.selectedPortrait?.id != selected?.id) {
                portraits.find { it.id == selected?.id } ?: selected
            } else {
                viewModel.selectedPortrait
            }
        // Retries until no concurrent update lands between the read and the write.
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, current.copy(portraits = merged, selectedPortrait = candidate))) {
                return
            }
        }
    } else {
        while (true) {
            val current = state.value
            // Falls back to the first merged portrait, or null when both lists are empty.
            if (state.compareAndSet(current, current.copy(portraits = merged, selectedPortrait = merged.firstOrNull()))) {
                return
            }
        }
    }
}
