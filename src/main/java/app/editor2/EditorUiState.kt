package app.editor2

import app.editor2.ClotheEntry as ClotheItem2
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait

/**
 * Every field is required, with no defaults. selectedClothes is a Set, so a repeated item counts
 * once.
 */
data class EditorUiState(
    val selectedTab: Int,
    val ourSelectedOccasion: Occasion?,
    val yourSelectedOccasion: Occasion?,
    val editedUri: String?,
    val yourClothes: List<ClotheItem2>,
    val ourClothes: List<ClotheItem2>,
    val selectedClothes: Set<ClotheItem2>,
    val selectedClotheId: String?,
    val portraits: List<Portrait>,
    val selectedPortrait: Portrait?,
    val yourOccasionMenuItems: List<OccasionMenuItem>,
    val ourOccasionMenuItems: List<OccasionMenuItem>,
    val filter: Filter?,
    val canUndo: Boolean,
    val canRedo: Boolean,
    val allowFreeUser: Boolean,
    // The screen's extra fields: the generation's progress (0 when none runs) and whether the
    // user still has a free trial.
    val progress: Int = 0,
    val hasFreeTrial: Boolean = false,
    // Cleared by the editor's loaders when a picked photo is selected.
    val pendingPortrait: Portrait? = null,
    val selectedOccasion: Occasion? = null,
) {
    /** The try-on result shown for the current selection. */
    val resultImage: String? get() = editedUri

    /** The last clothe picked. */
    val clotheImage: String? get() = selectedClothes.lastOrNull()?.uri
}
