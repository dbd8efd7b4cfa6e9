/*
 * Drives a seekable navigation transition to a target entry. If the transition is not already at
 * that entry, it animates there; otherwise it rewinds a partial seek back to the start and
 * settles, taking a time that scales with how far the seek had progressed.
 */
package app.animation2

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.slideAnimationEffect(
    stateHolder: SeekableTransitionState<NavBackStackEntry>,
    targetValue: NavBackStackEntry,
    transition: Transition<NavBackStackEntry>
) {
    if (stateHolder.currentState != targetValue) {
        stateHolder.animateTo(targetValue)
    } else {
        // The transition reports its duration in nanoseconds; tween takes milliseconds
        val totalDuration = transition.totalDurationNanos / 1_000_000
        
        // Rewind the seek from its current fraction back to the start
        animate(
            initialValue = stateHolder.fraction,
            targetValue = 0f,
            animationSpec = tween(durationMillis = (stateHolder.fraction * totalDuration).toInt())
        ) { value, _ ->
            launch {
                // Each frame seeks in a launched child coroutine, and reaching exactly 0 snaps to
                // the target instead. Example: at fraction 0.5 of a 300ms transition, the rewind
                // takes 150ms.
                if (value > 0f) {
                    stateHolder.seekTo(value, targetValue)
                }
                if (value == 0f) {
                    stateHolder.snapTo(targetValue)
                }
            }
        }
    }
}
