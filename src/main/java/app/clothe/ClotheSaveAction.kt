/*
 * Saves a clothing item's type and filter choices, and is itself the suspend callback that
 * receives them. It copies the item with the new type and filter values. It then sends the copy to
 * the repository of whichever view model the handler is. Server-sourced items return before any
 * copy is built.
 */
package app.clothe

import app.edit.ClotheEditViewModel
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.toSourceType

class ClotheSaveAction(
    private val kind: Int,
    private val handler: Any
) : suspend (Clothe, ClothType, FilterResult) -> Unit {
    override suspend operator fun invoke(
        clothe: Clothe,
        clothType: ClothType,
        filters: FilterResult
    ) {
        // Clothes from the server are left unchanged
        if (clothe.isServerData) return
        // Only the first occasion and first category are kept, so occasions [A, B] give A. Colors
        // and seasons become sets, so repeated entries collapse to one.
        val updated = clothe.copy(
            clothType = clothType,
            sourceType = clothType.toSourceType(),
            occasion = filters.occasions.firstOrNull(),
            category = filters.categories.firstOrNull(),
            colors = filters.colors.toSet(),
            seasons = filters.seasons.toSet()
        )
        // kind 0 requires handler to be a ClotheViewModel and any other kind a
        // ClotheEditViewModel; a mismatched handler throws ClassCastException at the cast.
        when (kind) {
            0 -> (handler as ClotheViewModel).repository.updateClothe(updated)
            else -> (handler as ClotheEditViewModel).repository.updateClothe(updated)
        }
    }
}
