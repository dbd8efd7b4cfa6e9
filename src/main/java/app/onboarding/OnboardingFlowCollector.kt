/*
 * Wraps pagerState in an ActionDispatcher and onFinish in a TaskDispatcher, then passes both
 * through one chained call.
 */
package app.onboarding

import app.animation.TaskDispatcher
import app.editor.ActionDispatcher

suspend fun OnboardingFlowCollector(pagerState: C.e_2, onFinish: O.b0_2) {
    Ca.c0_2.k(O.d_2.U(ActionDispatcher(pagerState, 26))).b(TaskDispatcher(onFinish, 12))
}
