/*
 * Works out which clothe id to highlight from saved state, then refreshes the fitting-room list
 * with gender-compatible clothes each time the repository emits.
 */
package app.editor2

import com.calvoza.telrevel.data.model.Gender

internal suspend fun loadOutfit(viewModel: FittingRoomViewModel) {
    val portrait = viewModel.uiStateView.value.selectedPortrait
    val gender = Gender.fromValue(portrait?.gender ?: "")

    var outfitId: String? = null
    // With an outfit_id present, the highlight comes from the first selected clothe, not the
    // stored id.
    if (viewModel.savedStateHandle.get<Long>("outfit_id") != null) {
        val clothe = viewModel.uiStateView.value.selectedClothes.firstOrNull()
        outfitId = clothe?.id
    } else {
        val id = viewModel.savedStateHandle.get<String>("clothe_id")
        outfitId = id
    }

    val repo = viewModel.repository
    // This suspends for as long as the flow runs; an empty id goes out when none was found.
    repo.observeClothes().collect { clothes ->
        viewModel.refreshItems(outfitId ?: "", clothes.filter { gender == Gender.Unknown || it.gender == gender || it.gender == Gender.Unknown }.map { ClotheListItem(it) })
    }
}
