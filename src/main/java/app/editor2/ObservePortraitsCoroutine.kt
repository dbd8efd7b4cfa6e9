/*
 * Passes state, wrapped in a StateLambda, to O.d_2.U, then passes portraitSource, wrapped in a
 * CollectorLambda, to its b.
 */
package app.editor2

import app.common.CollectorLambda

internal suspend fun observePortraits(state: B.B_2, portraitSource: PortraitSource) {
    val selected = O.d_2.U(StateLambda(state, 1))
    selected.b(CollectorLambda(portraitSource, 3))
}
