/*
 * Saves a copy of the clothing item, clears the current selection, then opens the editor for that
 * item.
 */
package app.imagepicker.ui

import android.content.Context
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import app.telrevel.editor.EditorIntents
import app.telrevel.ui.FilterResult

object openEditor {
    suspend fun invoke(viewModel: ImagePickerViewModel, useCase: FilterResult, clothType: ClothType, clothe: Clothe, context: Context) {

        viewModel.saveClotheCopy(useCase, clothType, clothe)
        viewModel.clearSelection()
        // The editor intent gets only clothe.id; its other arguments are null.
        val intent = EditorIntents.create(context, null, clothe.id, null)
        context.startActivity(intent)
    }
}
