/*
 * Requests a try-on preview for the selected portrait and clothes, then passes each result to an
 * OutfitSaveAction.
 */
package app.editor2

import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.flow.collectLatest

/**
 * 상의/하의 스타일 기반 Outfit Preview 생성 요청
 */
private suspend fun FittingRoomViewModel.outfitPreviewLoader() {
    // Sets loading to 30 only when no loading state exists, and before the early returns below.
    loadingState.compareAndSet(null, LoadingState(30))
    val portrait = uiState.value.selectedPortrait ?: return
    val clothes = uiState.value.selectedClothes
    if (clothes.isEmpty()) return

    // A single item picks a plain or a traditional-costume try-on. Several items pair the first
    // TOP with the first BOTTOM, if one exists.
    val tryOnFlow = when (clothes.size) {
        1 -> when (val item = clothes.first()) {
            is ClotheMenuItem.ClotheItem -> repository.observeTryOn(portrait, item.clothe, null)
            is TraditionalCostumeListItem -> repository.observeTraditionalCostumeTryOn(portrait, item.traditionalCostume)
        }

        else -> {
            val top = clothes.find { it.sourceType == SourceType.TOP }
            val bottom = clothes.find { it.sourceType == SourceType.BOTTOM }

            repository.observeTryOn(
                portrait = portrait,
                top = (top as ClotheMenuItem.ClotheItem).clothe,
                bottom = (bottom as? ClotheMenuItem.ClotheItem)?.clothe
            )
        }
    }

    // Each new emission cancels the unfinished handling of the previous one.
    tryOnFlow.collectLatest(OutfitSaveAction(this, portrait, clothes))
}
