/*
 * Passes two DragHandler instances to the scope's d call: index 0 with the start state and index 1
 * with the end state, sharing one stateHolder.
 */
package app.editor2

import w.d

class DragGestureLoop(
    private val stateHolder: ClotheEntry,
    private val startState: O.b0_2<*>,
    private val endState: O.b0_2<*>
) {
    suspend operator fun invoke(scope: t0.D_2) {
        scope.d(
            onStart = DragHandler(stateHolder, startState, 0),
            onEnd = DragHandler(stateHolder, endState, 1)
        )
    }
}
