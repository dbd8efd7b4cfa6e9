package app.editor2

import app.clothe.ClotheItem2
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait

/**
 * Every field is required, with no defaults. selectedClothes is a Set, so a repeated item counts
 * once, and the clothe lists may hold null entries.
 */
data class EditorUiState(
    val selectedTab: Int,
    val ourSelectedOccasion: Occasion?,
    val yourSelectedOccasion: Occasion?,
    val editedUri: String?,
    val yourClothes: List<ClotheItem2?>,
    val ourClothes: List<ClotheItem2?>,
    val selectedClothes: Set<ClotheItem2?>,
    val selectedClotheId: String?,
    val portraits: List<Portrait>,
    val selectedPortrait: Portrait?,
    val yourOccasionMenuItems: List<OccasionMenuItem>,
    val ourOccasionMenuItems: List<OccasionMenuItem>,
    val filter: Filter?,
    val canUndo: Boolean,
    val canRedo: Boolean,
    val allowFreeUser: Boolean
)
