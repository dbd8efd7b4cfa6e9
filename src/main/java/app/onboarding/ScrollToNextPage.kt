/*
 * Moves the pager forward one page while the current page is below 2. From page 2 on, it sends the
 * finish event and calls onFinish.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState
import app.analytics.AnalyticsEvent
import app.telrevel.ui.sendEvent

suspend fun ScrollToNextPage(pagerState: PagerState, onFinish: () -> Unit) {
    if (pagerState.currentPage < 2) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    } else {
        sendEvent(AnalyticsEvent("ONBOARDING_CLICK_FINISH", emptyMap()))
        onFinish.invoke()
    }
}
