package app.telrevel.ui

import app.telrevel.home.ClotheItemLambda
import app.telrevel.home.EmptyCardLambda
import app.telrevel.ourclothes.ClotheContentLambda
import com.calvoza.telrevel.data.model.SourceType

// Lazy column content for both clothe lists; [id] selects which one.
class CostumeListContent private constructor(
    val id: Int,
    val state: Any,
    val onItemClick: Function1<*, *>,
    val onItemAction: Function2<*, *, *>,
    val payload: Any?,
    val secondaryPayload: Any?,
    val onAction: () -> Unit,
) : (A.j) -> Unit {

    /**
     * For id 1, payload holds the costumes and secondaryPayload holds the selected-costume state.
     */
    constructor(
        uiState: ClotheListUiState,
        traditionalCostumes: List<*>,
        onAction: () -> Unit,
        selectedCostume: O.b0_2,
        onItemClick: Function1<*, *>,
        onItemAction: Function2<*, *, *>,
    ) : this(1, uiState, onItemClick, onItemAction, traditionalCostumes, selectedCostume, onAction)

    /**
     * For id 0, payload and secondaryPayload hold the first and second item actions.
     */
    constructor(
        uiState: OurClotheUiState,
        onItemClick: Function1<*, *>,
        onItemAction: Function2<*, *, *>,
        onItemFirstAction: Function1<*, *>,
        onItemSecondAction: Function1<*, *>,
        onAction: () -> Unit,
    ) : this(0, uiState, onItemClick, onItemAction, onItemFirstAction, onItemSecondAction, onAction)

    override fun invoke(scope: A.j) {
        when (id) {
            0 -> {
                val listState = state as OurClotheUiState
                // In OurClotheUiState, traditionalCostumes holds OurClotheItem entries. Each entry
                // is keyed by its clothe.id, alongside the fixed string keys below.
                for (item in listState.traditionalCostumes as List<OurClotheItem>) {
                    val key = item.clothe.id
                    val onItemFirstAction = payload as Function1<*, *>
                    val onItemSecondAction = secondaryPayload as Function1<*, *>
                    val content = ClotheItemLambda(item, onItemClick, onItemAction, onItemFirstAction, onItemSecondAction, 3)
                    A.j.q(scope, key, W.a_2(285252926, content, true), 2)
                }
                // For an empty list, the card depends on the filter: no filter shows the card
                // wired to onAction, and a set filter shows the filter-empty card.
                if (listState.traditionalCostumes.isEmpty()) {
                    if (listState.filterResult == null) {
                        val content = EmptyCardLambda(onAction, 4)
                        A.j.q(scope, "your_clothe_empty_card", W.a_2(953015594, content, true), 2)
                    } else {
                        A.j.q(scope, "filter_clothe_empty_card", CostumeListSingletons.yourClothesFilterEmpty, 2)
                    }
                }
                // Bottom space is always the last item, in both branches.
                A.j.q(scope, "bottom_space", CostumeListSingletons.yourClothesBottomSpace, 2)
            }

            else -> {
                val listState = state as ClotheListUiState
                val selectedType: SourceType? = listState.selectedSourceType
                val filterResult = listState.filterResult
                // The carousel is shown only without a source type, filter or empty costume list
                if (selectedType == null) {
                    val costumes = payload as List<*>
                    if (costumes.isNotEmpty() && filterResult == null) {
                        val selectedCostume = secondaryPayload as O.b0_2
                        val content = ClotheContentLambda(costumes, onAction, selectedCostume)
                        A.j.q(scope, "TraditionalCostumeCarousel", W.a_2(2084338137, content, true), 2)
                    } else {
                        // Both non-carousel paths add the same placeholder with no key.
                        A.j.q(scope, null, CostumeListSingletons.carouselPlaceholder, 3)
                    }
                } else {
                    A.j.q(scope, null, CostumeListSingletons.carouselPlaceholder, 3)
                }
                val ourClothes = listState.ourClothes
                // OurClothes items are always added, whatever the carousel decision.
                for (item in ourClothes as List<OurClotheItem>) {
                    val key = item.clothe.id
                    val content = ClotheContentLambda(item, onItemClick, onItemAction, 4)
                    A.j.q(scope, key, W.a_2(832330122, content, true), 2)
                }
                // The filter-empty card appears only when a filter is set and ourClothes is empty.
                // Unlike id 0, an empty unfiltered list gets no card.
                if (filterResult != null && ourClothes.isEmpty()) {
                    A.j.q(scope, "filter_clothe_empty_card", CostumeListSingletons.ourClothesFilterEmpty, 2)
                }
                A.j.q(scope, "bottom_space", CostumeListSingletons.ourClothesBottomSpace, 2)
            }
        }
    }
}
