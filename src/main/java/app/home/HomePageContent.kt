/*
 * Builds the body of one pager page by mapping the page index to a HomeTab. Each tab wraps the
 * shared callbacks into action objects and passes them to its screen: the home block, the wardrobe
 * route or the outfit page. Actions that depend on pagerState and isEnabled run their target only
 * when ConditionalAction or PortraitCheckAction lets them. Otherwise the shared onAction fallback
 * runs. Each action is remembered against the inputs it captures, so recomposition reuses it until
 * one of those inputs changes.
 */
package app.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.home.NavCallback as ActionLambda
import app.home.StoreCallback as ActionDispatcher
import app.home.OccasionCallback as PairActionDispatcher
import app.dispatch.DispatchAction
import app.home.ui.FittingBlockContent as ExitConfirmDialog
import app.scope.ScopedAction
import app.selection.SelectionAction
import app.wardrobe.ui.WardrobeRoute
import app.outfit.OutfitPage
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own; the screen builds a fresh instance for each page composition, and all
 * remembered state lives in the composition.
 */
class HomePageContent(
    private val isEnabled: Boolean,
    private val onItemClick: ActionLambda,
    private val onAction: () -> Unit,
    private val pagerState: MainUiState,
    private val onDismiss: () -> Unit,
    private val onPageChange: ItemCallback,
    private val onSwipe: ItemCallback,
    private val onLoad: ItemCallback,
    private val coroutineScope: CoroutineScope,
    private val listState: PagerState,
    private val topContent: ActionLambda,
    private val bottomContent: ActionLambda,
    private val overlay: ActionLambda,
    private val tabs: ActionDispatcher,
    private val onAddClick: () -> Unit,
    private val emptyContent: ActionLambda,
    private val onItemSelected: PairActionDispatcher
) {

    @Composable
    fun Content(page: Int) {
        // The page index must be within HomeTab.entries; any other value throws
        // IndexOutOfBoundsException.
        when (HomeTab.entries[page]) {

            HomeTab.HOME -> {
                // The remember keys are exactly the values captured, so a changed callback or flag
                // rebuilds the action instead of keeping a stale one.
                val dismissAction = remember(pagerState, isEnabled, onDismiss, onAction) {
                    ConditionalAction(
                        state = pagerState,
                        verified = isEnabled,
                        target = onDismiss,
                        onFallback = onAction,
                        minimumRequirement = 0
                    )
                }
                // The scroll action shares the screen's coroutine scope and pager state, so it can
                // move the same pager the bottom bar drives.
                val scrollAction = remember(coroutineScope, listState) {
                    ScopedAction(24, coroutineScope, listState)
                }
                val tabAction = remember(tabs) { DispatchAction(tabs, 11) }
                ExitConfirmDialog(
                    isEnabled,
                    onItemClick,
                    onAction,
                    dismissAction,
                    onPageChange,
                    onSwipe,
                    onLoad,
                    scrollAction,
                    topContent,
                    bottomContent,
                    overlay,
                    tabAction,
                    null,
                    null
                )
            }

            HomeTab.WARDROBE -> {
                // Camera launch uses minimumRequirement 1, while the home dismiss action uses 0;
                // the two gates differ only in this value.
                val launchCamera = remember(pagerState, isEnabled, onAddClick, onAction) {
                    ConditionalAction(
                        state = pagerState,
                        verified = isEnabled,
                        target = onAddClick,
                        onFallback = onAction,
                        minimumRequirement = 1
                    )
                }
                // No minimumRequirement is passed here, so ConditionalAction's default applies.
                val launchSheet = remember(pagerState, isEnabled, tabs, onAction) {
                    ConditionalAction(
                        state = pagerState,
                        verified = isEnabled,
                        target = tabs,
                        onFallback = onAction
                    )
                }
                // Only onItemSelected is captured, so this is the only key needed.
                val onSelect = remember(onItemSelected) { SelectionAction(onItemSelected, 3) }
                WardrobeRoute(
                    launchCamera,
                    launchSheet,
                    emptyContent,
                    onSelect,
                    null,
                    null
                )
            }

            HomeTab.OUTFIT -> {
                // The portrait check goes to onPermissionDenied through onDismiss and to
                // onBeforeLaunch through onPageChange, reusing callbacks that the home tab passes
                // elsewhere.
                val portraitAction = remember(pagerState, isEnabled, onAction, onPageChange, onDismiss) {
                    PortraitCheckAction(
                        state = pagerState,
                        healthCheckEnabled = isEnabled,
                        logEvent = onAction,
                        onBeforeLaunch = onPageChange,
                        onPermissionDenied = onDismiss
                    )
                }
                // The two trailing nulls go to the outfit page's last two parameters, as in the
                // other tabs' calls.
                OutfitPage(isEnabled, portraitAction, onLoad, onItemClick, onAction, null, null)
            }
        }
    }
}
