/*
 * Emits the items of a lazy column for one of two clothe lists, chosen by the private id that the
 * constructors set: the YourClotheUiState constructor sets 0 and the ClotheListUiState constructor
 * sets 1. Both constructors pack their extra arguments into payload and secondaryPayload, and
 * invoke casts them back by id, so the casts in each branch depend on which constructor ran. Each
 * branch emits its list items, adds an empty-state card when one applies, and always ends with a
 * bottom_space item.
 */
package app.telrevel.ui

import app.telrevel.home.ClotheItemLambda
import app.telrevel.home.EmptyCardLambda
import app.telrevel.ourclothes.ClotheContentLambda
import com.calvoza.telrevel.data.model.SourceType
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

// Lazy column content for both clothe lists; [id] selects which one.
class CostumeListContent private constructor(
    val id: Int,
    val state: Any,
    val onItemClick: Function1<*, *>,
    val onItemAction: Function2<*, *, *>,
    val payload: Any?,
    val secondaryPayload: Any?,
    val onAction: () -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * payload holds the costumes list and secondaryPayload holds the selected-costume state; both
     * are read only on the id 1 path.
     */
    constructor(
        uiState: ClotheListUiState,
        traditionalCostumes: List<*>,
        onAction: () -> Unit,
        selectedCostume: MutableState<TraditionalCostume?>,
        onItemClick: Function1<*, *>,
        onItemAction: Function2<*, *, *>,
    ) : this(1, uiState, onItemClick, onItemAction, traditionalCostumes, selectedCostume, onAction)

    /**
     * payload and secondaryPayload hold the first and second per-item actions, and are read only
     * on the id 0 path.
     */
    constructor(
        uiState: YourClotheUiState,
        onItemClick: Function1<*, *>,
        onItemAction: Function2<*, *, *>,
        onItemFirstAction: Function1<*, *>,
        onItemSecondAction: Function1<*, *>,
        onAction: () -> Unit,
    ) : this(0, uiState, onItemClick, onItemAction, onItemFirstAction, onItemSecondAction, onAction)

    override fun invoke(scope: LazyListScope) {
        when (id) {
            0 -> {
                val listState = state as YourClotheUiState
                // Each occasion group is keyed by its occasion id, alongside the fixed string keys below.
                for (item in listState.yourClothes) {
                    val key = item.occasion.id
                    val onItemFirstAction = payload as Function1<*, *>
                    val onItemSecondAction = secondaryPayload as Function1<*, *>
                    val content = ClotheItemLambda(item, onItemClick, onItemAction, onItemFirstAction, onItemSecondAction, 3)
                    // Lazy list keys must be unique, so two entries sharing an occasion id would
                    // clash.
                    scope.item(key) { content(this) }
                }
                // The empty card wired to onAction shows only when no filter is set; when a filter
                // is applied and leaves nothing, the filter empty card shows instead.
                if (listState.yourClothes.isEmpty()) {
                    if (listState.filterResult == null) {
                        val content = EmptyCardLambda(onAction, 4)
                        scope.item("your_clothe_empty_card") { content(this) }
                    } else {
                        scope.item("filter_clothe_empty_card", content = CostumeListSingletons.yourClothesFilterEmpty)
                    }
                }
                scope.item("bottom_space", content = CostumeListSingletons.yourClothesBottomSpace)
            }

            else -> {
                val listState = state as ClotheListUiState
                val selectedType: SourceType? = listState.selectedSourceType
                val filterResult = listState.filterResult
                // The carousel is shown only without a source type, filter or empty costume list
                if (selectedType == null) {
                    val costumes = payload as List<*>
                    // For example, with no source type, three costumes and no filter, the keyed
                    // carousel shows; with a filter set or an empty costume list, the placeholder
                    // takes its place.
                    if (costumes.isNotEmpty() && filterResult == null) {
                        val selectedCostume = secondaryPayload as MutableState<TraditionalCostume?>
                        val content = ClotheContentLambda(costumes, onAction, selectedCostume)
                        scope.item("TraditionalCostumeCarousel") { content(this) }
                    } else {
                        // The placeholder has no key, so the lazy list keys it by its position.
                        scope.item(content = CostumeListSingletons.carouselPlaceholder)
                    }
                } else {
                    scope.item(content = CostumeListSingletons.carouselPlaceholder)
                }
                val ourClothes = listState.ourClothes
                for (item in ourClothes) {
                    val key = item.occasion.id
                    val content = ClotheContentLambda(item, onItemClick, onItemAction, 4)
                    scope.item(key) { content(this) }
                }
                // Unlike the id 0 path, an empty list with no filter adds no empty card here.
                if (filterResult != null && ourClothes.isEmpty()) {
                    scope.item("filter_clothe_empty_card", content = CostumeListSingletons.ourClothesFilterEmpty)
                }
                scope.item("bottom_space", content = CostumeListSingletons.ourClothesBottomSpace)
            }
        }
    }
}
