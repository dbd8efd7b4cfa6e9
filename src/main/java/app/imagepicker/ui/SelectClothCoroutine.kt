/*
 * Saves a copy of the clothing item, then runs the caller's callback before clearing the
 * selection.
 */
package app.imagepicker.ui

import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import app.telrevel.ui.FilterResult

object selectCloth {
    suspend fun invoke(viewModel: ImagePickerViewModel, useCase: FilterResult, clothType: ClothType, clothe: Clothe, onSelected: () -> Unit) {

        viewModel.saveClotheCopy(useCase, clothType, clothe)
        onSelected()
        viewModel.clearSelection()
    }
}
