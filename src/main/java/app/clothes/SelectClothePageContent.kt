/*
 * Supplies the page body for a two-page horizontal pager of clothing lists. Page 0 draws the "our"
 * list and page 1 the "your" list, each reading the current SelectClotheUiState snapshot and title
 * from the shared State objects, so a change to either recomposes the shown page. Both pages build
 * their item, sheet-button and occasion-selection handlers from the same constructor values and
 * wrap them in remember, so each handler object survives recomposition until one of its keys
 * changes.
 */
package app.clothes

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.common.ClotheListAction
import app.sheet.SheetButtonAction
import telrevel.ui.wardrobe.ClotheListFiltered
import telrevel.ui.wardrobe.YourClotheListFiltered
import telrevel.ui.wardrobe.rememberBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the composable function type the pager expects, so an instance can be passed straight
 * as pageContent; the PagerScope receiver arrives as the first invoke parameter.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class SelectClothePageContent(
    private val viewModel: ClotheSorter,
    private val navigator: CoroutineScope,
    private val stateHolder: SheetState,
    private val onBack: (ClotheItem) -> Unit,
    private val onYourOccasionSelected: () -> Unit,
    private val onOurOccasionSelected: () -> Unit,
    private val uiState: State<SelectClotheUiState>,
    private val titleState: State<String>,
) : @Composable PagerScope.(page: Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        indexBr: Int,
    ) {
        // There is no else branch, so any index other than 0 or 1 draws nothing and the pager's
        // page count has to stay at two.
        when (indexBr) {
            0 ->
                ClotheListFiltered(
                    rememberBottomSheetState(),
                    uiState.value.ourClothes,
                    uiState.value.ourOccasionMenuItems,
                    titleState.value,
                    uiState.value.selectedOurOccasion,
                    remember(navigator, stateHolder, onBack, onYourOccasionSelected) {
                        // mode = 0 ties this handler to the first page, and the page 1 handler
                        // passes 1. titleState goes in as the State object, not its current value.
                        ItemLaunchHandler(
                            navigator,
                            stateHolder,
                            titleState,
                            onBack,
                            onYourOccasionSelected,
                            mode = 0,
                        )
                    },
                    remember { ClotheListAction(18) },
                    remember(navigator, stateHolder, onOurOccasionSelected, onYourOccasionSelected) {
                        // The last argument is 2 here and 3 on page 1; the remember keys list the
                        // four captured values, so a new action is made only when one of them
                        // changes.
                        SheetButtonAction(
                            navigator,
                            stateHolder,
                            onOurOccasionSelected,
                            onYourOccasionSelected,
                            2,
                        )
                    },
                    remember(viewModel) { viewModel::setSelectedOurOccasion },
                )
            // Page 1 mirrors page 0 but takes the "your" fields and setSelectedYourOccasion, and
            // passes the menu items before the clothes.
            1 ->
                YourClotheListFiltered(
                    rememberBottomSheetState(),
                    uiState.value.yourOccasionMenuItems,
                    uiState.value.yourClothes,
                    titleState.value,
                    uiState.value.selectedYourOccasion,
                    remember(navigator, stateHolder, onBack, onYourOccasionSelected) {
                        // The remember keys leave out titleState, which is handed over as a State
                        // holder, so the same object reaches the handler even as its value
                        // changes.
                        ItemLaunchHandler(
                            navigator,
                            stateHolder,
                            titleState,
                            onBack,
                            onYourOccasionSelected,
                            mode = 1,
                        )
                    },
                    remember { ClotheListAction(19) },
                    remember(navigator, stateHolder, onOurOccasionSelected, onYourOccasionSelected) {
                        SheetButtonAction(
                            navigator,
                            stateHolder,
                            onOurOccasionSelected,
                            onYourOccasionSelected,
                            3,
                        )
                    },
                    remember(viewModel) { viewModel::setSelectedYourOccasion },
                )
        }
    }
}
