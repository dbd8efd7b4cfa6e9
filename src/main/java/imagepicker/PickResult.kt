package imagepicker

import app.media.ImageCategory
import com.calvoza.telrevel.data.model.Clothe

/**
 * The picker's selection and pick-processing state (ImagePickerViewModel.selectionState): nothing,
 * a sample chosen, then processing, success or failure (the subclasses beside this file).
 */
sealed class PickResult {
    data object None : PickResult()

    data class SelectedClothe(val clothe: Clothe) : PickResult()

    data class SelectedSampleImage(val id: String, val type: ImageCategory) : PickResult()
}
