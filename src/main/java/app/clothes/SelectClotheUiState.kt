/*
 * Snapshot of both pager pages' state: each side keeps its clothes, occasion menu and nullable
 * selected occasion.
 */
package app.clothes

import com.calvoza.telrevel.data.model.Occasion

data class SelectClotheUiState(
    val yourClothes: List<ClotheItem>,
    val yourOccasionMenuItems: List<Occasion>,
    val selectedYourOccasion: Occasion?,
    val ourOccasionMenuItems: List<Occasion>,
    val ourClothes: List<ClotheItem>,
    val selectedOurOccasion: Occasion?,
)
