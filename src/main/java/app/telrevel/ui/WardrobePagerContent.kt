/*
 * Supplies the pages of the wardrobe pager, with page 0 feeding OurClothesContent and page 1
 * feeding YourClothesContent. Item, delete and edit callbacks are wrapped in ClothesClickHandler
 * with kinds 0 to 3, so each click also logs its analytics event. onReload is handed to both
 * pages.
 */
package app.telrevel.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.wardrobe.ui.OurClothesContent
import app.wardrobe.ui.YourClothesContent
import com.calvoza.telrevel.data.model.SourceType

class WardrobePagerContent(
    private val state: OurClotheUiState,
    private val onItemClick: (Any) -> Unit,
    private val listState: () -> Unit,
    private val onFilterClick: (SourceType?) -> Unit,
    private val onSearch: (Any) -> Unit,
    private val onReload: (Any?, Any?) -> Unit,
    private val yourUiState: YourClotheUiState,
    private val onAddClick: () -> Unit,
    private val onDeleteClick: (Any) -> Unit,
    private val onDismiss: (SourceType?) -> Unit,
    private val onEditClick: (Any) -> Unit,
    private val onScrollRequest: (Any) -> Unit
) {

    // Page 0 shows our clothes, page 1 the user's own clothes; other pages stay empty.
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        when (page) {
            0 -> {
                // Each handler is remembered with its callback as the key, so a new wrapper is
                // built only when that callback instance changes, not on every recomposition.
                OurClothesContent(
                    state,
                    remember(onItemClick) { ClothesClickHandler(0, onItemClick) },
                    null,
                    listState,
                    onFilterClick,
                    onSearch,
                    state.traditionalCostumes,
                    onReload
                )
            }

            1 -> {
                // Kinds 1, 2 and 3 tag plain clicks, deletes and edits. onItemClick is shared with
                // page 0, but each page still logs a different event.
                YourClothesContent(
                    yourUiState,
                    remember(onItemClick) { ClothesClickHandler(1, onItemClick) },
                    onAddClick,
                    onReload,
                    remember(onDeleteClick) { ClothesClickHandler(2, onDeleteClick) },
                    onDismiss,
                    remember(onEditClick) { ClothesClickHandler(3, onEditClick) },
                    onScrollRequest,
                    null
                )
            }
        }
    }
}
