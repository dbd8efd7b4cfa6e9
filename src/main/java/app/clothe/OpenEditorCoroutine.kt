/*
 * Saves the item, runs the completion callback, then opens the editor for the item's id, in that
 * order. A server-sourced item is not saved, but the editor still opens.
 */
package app.clothe

import android.content.Context
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import app.telrevel.editor.EditorIntents
import app.telrevel.ui.FilterResult

suspend fun openEditorCoroutine(
    saveAction: ClotheSaveAction,
    clothe: Clothe,
    clothType: ClothType,
    filters: FilterResult,
    onDone: () -> Unit,
    context: Context
) {
    saveAction.invoke(clothe, clothType, filters)
    onDone()
    context.startActivity(EditorIntents.create(context, null, clothe.id, null))
}
