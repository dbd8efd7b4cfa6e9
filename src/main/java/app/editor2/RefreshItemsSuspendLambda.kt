/*
 * Rebuilds the editor's clothing lists and occasion menus from three sources: the given base
 * items, costumes fetched from the repository, and occasions from the filter repository. The
 * merged list is stored in stateHolder and split by isYours. Each half is sorted with
 * ClotheMatchComparator and filtered by its own selected occasion from _uiState, and the occasion
 * menus are counted from each half. One _uiState update then publishes the lists and menus. It
 * also either picks a default selection or re-resolves the current one against the merged list.
 */
package app.editor2

import app.network.api.SuccessResult
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import kotlinx.coroutines.flow.update

internal suspend fun PortraitViewModel.refreshItems(sortKey: String, baseItems: List<ClotheEntry>) {
        val occasions = filterRepository.fetchFilter()
        // When the fetch is not a SuccessResult or its data is null, costumes is null and only
        // baseItems are used.
        val costumes = (repository.fetchTraditionalCostumes() as? SuccessResult<*>)?.data as List<TraditionalCostume>?
        val allItems = baseItems + (costumes?.map { CostumeItem(it) } ?: emptyList())
        this.stateHolder = allItems

        val yours = allItems.filter { it.isYours }
        val selectedYourOccasion = _uiState.value.ourSelectedOccasion
        val yourClothesFiltered = yours.sortedWith(
            ClotheMatchComparator(sortKey, 0)
        ).filter { selectedYourOccasion == null || it.matchesOccasion(selectedYourOccasion, false) }.sortOccasionsByNational(selectedYourOccasion?.id)
        // Counts owned items per occasion and drops occasions with none. The stable descending
        // sort on isFeatured puts featured occasions first and keeps fetched order within each
        // group.
        val ourOccasionItems = (occasions?.occasions?.map {
            OccasionMenuItem(it, yours.count { cloth -> cloth.matchesOccasion(it, false) })
        } ?: emptyList()).filter { it.count > 0 }.sortedWith(compareByDescending<OccasionMenuItem> { it.occasion.isFeatured })

        val selectedYourOccasionFilter = _uiState.value.yourSelectedOccasion
        val notYoursSorted = allItems.filter { !it.isYours }.sortedWith(ClotheMatchComparator(sortKey, 1))
        val newYourClothesFiltered = notYoursSorted.filter {
            // Matching the default occasion keeps every item, the same as having no selection.
            selectedYourOccasionFilter == null || it.matchesOccasion(selectedYourOccasionFilter, false) || selectedYourOccasionFilter == getDefaultOccasion()
        }

            .sortOccasionsByNational(selectedYourOccasionFilter?.id)
        // This entry's count is all non-owned items, not a per-occasion match count.
        val clotheMenuYourItemsDefault = listOf(
            OccasionMenuItem(
                getDefaultOccasion(),
                notYoursSorted.size
            )
        )

        // Featured occasions are left out here, zero-count ones are kept, and the default entry
        // always comes last.
        val yourOccasionItems = (occasions?.occasions?.filter { !it.isFeatured }
            ?.map {
                OccasionMenuItem(it, notYoursSorted.count { cloth -> cloth.matchesOccasion(it, false)  })
            } ?: emptyList()).plus(clotheMenuYourItemsDefault)

        val clotheIdFromImage = savedStateHandle.get<String>("clothe_id")
        // A default is chosen only when no clothe_id is in the saved state and nothing is selected
        // yet.
        val yourDefaultShowing = (clotheIdFromImage == null && _uiState.value.selectedClothes.isEmpty())
        if (yourDefaultShowing) {
            // With no ourSelectedOccasion the let yields null, which becomes false, so this falls
            // back to the first owned item even when it is filtered out.
            val default = yourClothesFiltered.firstOrNull { it1 -> selectedYourOccasion?.let { it1.matchesOccasion(it, false) } ?: false } ?: yours.firstOrNull()

            _uiState.update {
                it.copy(
                    yourClothes = newYourClothesFiltered,
                    ourClothes = yourClothesFiltered,
                    yourOccasionMenuItems = yourOccasionItems,
                    ourOccasionMenuItems = ourOccasionItems,
                    selectedTab = if (default?.isYours == true) 0 else 1,
                    selectedClothes = default?.let { cloth -> setOf(cloth)} ?: emptySet(),
                    selectedClotheId = default?.id
                )
            }
        }else{
            // Selected entries are looked up again by id in the merged list so the selection
            // points at refreshed objects. Ids no longer present are dropped, and selectedTab is
            // left unchanged.
            val selectedIds = _uiState.value.selectedClothes.map { it.id }.toSet()

            val selectedEntries = selectedIds
                .mapNotNull { id -> allItems.find { it.id == id } } // allItems is the full list

            _uiState.update {
                it.copy(
                    yourClothes = newYourClothesFiltered,
                    ourClothes = yourClothesFiltered,
                    yourOccasionMenuItems = yourOccasionItems,
                    ourOccasionMenuItems = ourOccasionItems,
                    selectedClothes = selectedEntries.toSet()
                )
            }

        }
    }
