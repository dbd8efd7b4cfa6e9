/*
 * Runs transform-gesture detection inside a pointer input scope, handing the start coordinates and
 * the three mutable float states to a TransformGestureHandler that receives each gesture callback.
 */
package app.spotlight

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

class HighlightAnimationJob(
    private val startX: Float,
    private val startY: Float,
    private val progressState: MutableFloatState,
    private val xOffsetState: MutableFloatState,
    private val yOffsetState: MutableFloatState,
) {

    suspend fun run(scope: PointerInputScope) {
        // This keeps waiting for gestures until the scope is cancelled, and panZoomLock false
        // leaves rotation unlocked after pan or zoom.
        scope.detectTransformGestures(
            panZoomLock = false,
            onGesture = TransformGestureHandler(
                startX,
                startY,
                scope,
                progressState,
                xOffsetState,
                yOffsetState,
            ),
        )
    }
}
