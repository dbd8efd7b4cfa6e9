/*
 * Settles a released drag by spring-animating the offset to minValue or maxValue, writing each
 * frame back into the state.
 */
package app.editor2

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring

class SwipeSettleAction(private val dragState: DragState) {

    suspend fun settle() {
        val samples = dragState.samples
        // Averages the first values of the last three samples. With no samples this is NaN, every
        // velocity test fails, and only the fraction > 0.5 test decides.
        val recentVelocity = samples.takeLast(3)
            .map { it.first }
            .average()
            .toFloat()

        val fraction =
            (dragState.offset.floatValue - dragState.minValue) / (dragState.maxValue - dragState.minValue)

        val currentOffset = dragState.offset.floatValue

        val min = dragState.minValue
        val max = dragState.maxValue

        // A fast recent drag decides the bound; otherwise the direction and position do
        val target = when {
            recentVelocity < -20f -> max
            recentVelocity > 20f -> min

            // Example: fraction 0.4 with velocity -5 goes to max here; fraction 0.6 with velocity
            // 0 falls through to max below.
            fraction > 0.3f && recentVelocity < 0 -> max
            fraction < 0.7f && recentVelocity > 0 -> min

            fraction > 0.5f -> max
            else -> min
        }

        animate(
            initialValue = currentOffset,
            targetValue = target,
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioLowBouncy,
                stiffness = Spring.StiffnessLow
            )
        ) { value, _ -> dragState.offset.floatValue = value }
    }
}
