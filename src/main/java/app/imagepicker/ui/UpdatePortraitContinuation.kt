/*
 * Saves the portrait through the app repository, then sets the selection state to PickSuccess for
 * its id and the picker's object type.
 */
package app.imagepicker.ui

import com.calvoza.telrevel.data.model.Portrait
import imagepicker.PickSuccess

suspend fun updatePortrait(viewModel: PickerViewModel, portrait: Portrait) {
    // A null imageId is saved as an empty string.
    viewModel.appRepository.savePortrait(portrait.id, portrait.uri, portrait.isGood, portrait.imageId.orEmpty())
    val selection = viewModel.selectionState
    do {
        val old = selection.value
    } while (!selection.compareAndSet(old, PickSuccess(portrait.id, viewModel.pickerConfig.objectType)))
}
