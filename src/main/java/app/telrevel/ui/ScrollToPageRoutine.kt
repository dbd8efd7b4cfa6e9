/*
 * Jumps a pager to one fixed page without animation, skipping the call when it already shows that
 * page.
 */
package app.telrevel.ui

import androidx.compose.foundation.pager.PagerState

class ScrollToPageRoutine(
    private val targetPage: Int,
    private val pagerState: PagerState
) {

    suspend operator fun invoke() {
        if (pagerState.currentPage != targetPage) {
            pagerState.scrollToPage(targetPage)
        }
    }
}
