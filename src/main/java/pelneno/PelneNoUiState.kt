/*
 * Crop choices offered to the screen and the one currently selected.
 */
package pelneno

import app.crop.CropItem

data class PelneNoUiState(val cropItems: List<CropItem>, val selectedCropItem: CropItem)
