package app.onboarding

import analytics.AnalyticsEvent
import app.telrevel.ui.PaywallKt

suspend fun ScrollToNextPage(pagerState: C.e_2, onFinish: () -> Unit) {
    // Pages 0 and 1 advance, and page 2, the last of three, finishes instead.
    if (pagerState.h() < 2) {
        C.H_2.c(pagerState, pagerState.h() + 1)
    } else {
        PaywallKt.sendEvent(AnalyticsEvent("ONBOARDING_CLICK_FINISH", aa.B_2.w))
        onFinish.invoke()
    }
}
