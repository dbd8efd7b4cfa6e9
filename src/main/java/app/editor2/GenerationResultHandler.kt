/*
 * Applies each generation state to the fitting-room view model by writing directly into its shared
 * fields. Failures and NSFW successes reset the loading state and clear the pending task id, while
 * progress stores the task id and progress value. A normal success pushes an undo entry, shows the
 * result URL, refreshes the undo/redo flags and caches the URL under a portrait-and-items key, in
 * that order.
 */
package app.editor2

import app.cache.OutfitCacheKey
import app.telrevel.ui.logEvent
import app.generation.Failed
import app.generation.GenerationState
import app.repository.InProgress
import app.repository.Success
import com.calvoza.telrevel.data.model.Portrait
import kotlinx.coroutines.flow.update

internal class GenerationResultHandler(
    private val viewModel: FittingRoomViewModel,
    private val portrait: Portrait,
    private val selectedItemIds: Set<ClotheEntry>,
) : suspend (GenerationState) -> Unit {
    override suspend fun invoke(result: GenerationState) {
        when (result) {
            Failed -> {
                viewModel.loadingState.value = GenerationStatus(isNsfw = false)
                viewModel.pendingQuery = null
                logEvent("EDITOR_GENERATING_FAILED")
            }

            is InProgress -> {
                // ReloadPortraitJob reads this id with a non-null assertion, so it needs an
                // InProgress state to have arrived since the last Failed or Success.
                viewModel.pendingQuery = result.taskId
                viewModel.loadingState.value = ErrorState(error = result.progress)
            }

            is Success -> {
                if (result.isNSFW) {
                    viewModel.loadingState.value = GenerationStatus(isNsfw = true)
                    viewModel.pendingQuery = null
                } else {
                    val currentPortrait = viewModel.uiStateView.value.portrait
                    val mutex = viewModel.requestMutex
                    val undoRedoStateFlow = viewModel.uiState
                    val selectedClothes = viewModel.uiStateView.value.selectedClothes
                    val resultUrl = result.resultUrl ?: ""

                    // Push the new result onto the undo history.
                    if (currentPortrait != null && selectedClothes.isNotEmpty()) {
                        val currentState = viewModel.uiStateView.value
                        val newState = UndoRedoState(
                            portraitUri = currentState.portraitUri,
                            portraitId = currentPortrait,
                            outfitIds = selectedClothes,
                            outfitUrl = resultUrl,
                            pendingUrl = currentState.pendingUrl,
                            visibleUrl = currentState.visibleUrl,
                            bgImage = currentState.bgImage,
                            portraitRemovesBg = currentState.portraitRemovesBg
                        )
                        mutex.undoStack.add(newState)
                        if (mutex.clearsRedoOnPush) {
                            mutex.redoStack.clear()
                        }
                    }

                    viewModel.loadingState.value = UrlSuccess(url = result.resultUrl ?: "")

                    // canUndo and canRedo are read after the push, so they count the new entry.
                    // editedUri gets the nullable URL, not the empty-string fallback.
                    undoRedoStateFlow.update { state: EditorUiState ->
                        state.copy(
                            editedUri = result.resultUrl,
                            canUndo = mutex.canUndo(),
                            canRedo = mutex.canRedo()
                        )
                    }

                    // Cache the result for this portrait and the sorted clothe ids.
                    val key = OutfitCacheKey(
                        outfitId = portrait.id,
                        itemIds = selectedItemIds.map { it.id }.sorted().joinToString()
                    )
                    // The key uses the portrait and items captured at construction, not the
                    // current selection. Sorting means items picked as b then a give the same key
                    // as a then b.
                    viewModel.outfitCache.cache[key] = resultUrl
                    viewModel.outfitCache.lastEntry = key to resultUrl
                    viewModel.pendingQuery = null
                }
                logEvent("EDITOR_GENERATING_SUCCESS")
            }
        }
    }
}
