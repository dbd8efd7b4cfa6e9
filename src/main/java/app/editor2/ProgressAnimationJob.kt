/*
 * Animates a shared MutableFloatState linearly from its current value toward targetValue, writing
 * each frame's value back into the state.
 */
package app.editor2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope

class ProgressAnimationJob(
    val targetValue : Int,
    val animatedValue : MutableFloatState,
) {
    suspend operator fun invoke(scope : CoroutineScope) {
        val currentValue : Float = animatedValue.floatValue
        val target = targetValue.toFloat()
        // Progress only moves forward: a target at or below the current value returns at once
        // without animating.
        if (target > currentValue) {
            // Targets below 100 animate slowly, reaching 100 finishes quickly
            val duration = if (target < 100.0f) 5000 else 500
            animate(
                initialValue = currentValue,
                targetValue = target,
                animationSpec = tween(durationMillis = duration, easing = LinearEasing),
            ) { value, _ ->
                animatedValue.floatValue = value
            }
        }
    }
}
