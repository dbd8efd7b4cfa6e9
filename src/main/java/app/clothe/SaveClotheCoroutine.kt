/*
 * Runs the save action and then the completion callback. The callback still runs when the action
 * skips a server-sourced item.
 */
package app.clothe

import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe

suspend fun saveClotheCoroutine(
    saveAction: ClotheSaveAction,
    clothe: Clothe,
    clothType: ClothType,
    filters: FilterResult,
    onDone: () -> Unit
) {
    saveAction.invoke(clothe, clothType, filters)
    onDone()
}
