/*
 * Builds the fitting room's starting UI state from saved arguments: a portrait id, a clothe id, or
 * an outfit id. It then picks an occasion and a tab, writes the state in one update, and launches
 * portrait and outfit loading.
 */
package app.editor2

import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Occasion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun FittingRoomViewModel.selectOutfit() {
    val portraitId = savedStateHandle.get<String>("portrait_id")
    selectedPortrait = portraitId?.let { findPortrait(it) }

    var clothes = emptySet<ClotheEntry>()
    savedStateHandle.get<String>("clothe_id")?.let { clotheId ->
        findClothe(clotheId)?.let { clothes = setOf(it) }
    }

    val outfitId = savedStateHandle.get<Long>("outfit_id")
    val outfit = outfitId?.let { repository.getOutfitById(it) }
    // A saved outfit replaces the portrait and clothe chosen above. Clothes not found locally
    // become list items built from the outfit's data.
    outfit?.let {
        selectedPortrait = findPortrait(it.portrait.id) ?: it.portrait
        clothes = it.clothes.map { dto ->
            findClothe(dto.id) ?: ClotheListItem(dto)
        }.toSet()
        pendingAssetId = it.resultUrl
    }

    val filter = filterRepository.fetchFilter()

    val firstCloth = clothes.firstOrNull()

    var occasion: Occasion? = null
    if (firstCloth != null) {
        // Only the first clothe decides the occasion. The occasion is kept when that clothe
        // belongs to one of the filter's occasions.
        if (firstCloth.supportsOccasion) {
            occasion = filter?.occasions
                ?.firstOrNull {
                    firstCloth.belongsToOccasion(
                        it,
                        false
                    )
                }
        }
    }

    // As a fallback, the occasion is the filter occasion whose id matches the remote editor
    // default, ignoring case.
    if (occasion == null) {
        occasion =
            filter?.occasions?.firstOrNull {
                it.id.equals(
                    other = remoteConfig.getEditorConfig().defaultOccasion ?: "",
                    ignoreCase = true
                )
            }
    }

    // Tab 1 is chosen only when there are clothes and none supports occasions. For example, no
    // clothes at all gives tab 0.
    val selectTab = if (clothes.isNotEmpty() && clothes.none { it.supportsOccasion }) 1 else 0

    if (selectedPortrait != null) {
        viewModelScope.launch {
            GuideDelayCoroutine(
                step = GuideStep.ClotheSelection,
                viewModel = this@selectOutfit
            )
        }
    }

    uiState.update {
        it.copy(
            filter = filter,
            selectedClothes = clothes,
            selectedTab = selectTab,
            selectedPortrait = selectedPortrait,
            ourSelectedOccasion = occasion,
            selectedClotheId = firstCloth?.id,
            yourSelectedOccasion = getDefaultOccasion(),
            editedUri = outfit?.resultUrl
        )
    }

    // Both loads run as separate coroutines after the state update, so they see the portrait and
    // clothes already set.
    viewModelScope.launch { PortraitLoadContinuation(this@selectOutfit).invoke(this) }
    viewModelScope.launch { loadOutfit(this@selectOutfit) }
}
