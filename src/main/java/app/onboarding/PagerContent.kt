package app.onboarding

import app.clothe.DpUtil

// Pager page content: the full-size image of the page
object PagerContent : Function4<C.A_2, Int, O.p_2, Int, Unit> {
    /**
     * page indexes onboardingPages directly, so it must be 0 to 2 for the three pages.
     */
    override fun invoke(pagerScope: C.A_2, page: Int, composer: O.p_2, changed: Int) {
        com.facebook.internal.y_2.d(DpUtil.imagePainter(onboardingPages[page].image, composer), null,
                androidx.compose.foundation.layout.c_2.c, null, x0.i_2.a, 0.0f, null, composer, 25008, 104)
    }
}
