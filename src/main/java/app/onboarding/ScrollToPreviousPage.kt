package app.onboarding

suspend fun ScrollToPreviousPage(pagerState: C.e_2) {
    // Targets the current page minus one, which gives -1 on page 0.
    C.H_2.c(pagerState, pagerState.h() - 1)
}
