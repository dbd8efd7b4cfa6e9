/*
 * Animates the pager to the tab's page and, once the animation finishes, logs the click event for
 * that tab; any tab ordinal above 2 throws.
 */
package app.home

import androidx.compose.foundation.pager.PagerState
import app.telrevel.ui.logEvent
import kotlinx.coroutines.CoroutineScope

class PageClickLogger(
    private val listState: PagerState,
    private val tab: HomeTab
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToPage(tab.ordinal)
        when (tab.ordinal) {
            0 -> logEvent("HOME_CLICK_PAGE_HOME")
            1 -> logEvent("HOME_CLICK_PAGE_WARDROBE")
            2 -> logEvent("HOME_CLICK_PAGE_OUTFIT")
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
