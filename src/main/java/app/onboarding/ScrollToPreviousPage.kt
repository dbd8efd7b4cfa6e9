/*
 * Animates the pager to the page just before the current one.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState

suspend fun ScrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
