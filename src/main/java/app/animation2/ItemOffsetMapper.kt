/*
 * Decides each navigation transition between back stack entries: whether to animate at all, and at
 * what z-index the incoming entry draws. Z-indices persist in the caller-owned zIndices map keyed
 * by entry id, so each call reads the outgoing entry's value and writes the incoming one's,
 * building a stacking order across calls. Enter, exit and size transforms come from the injected
 * lambdas.
 */
package app.animation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.animation2.i_2

class ItemOffsetMapper(
    private val zIndices: MutableMap<String, Float>,
    private val navigator: i_2,
    private val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    private val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    private val sizeTransform: (AnimatedContentTransitionScope<NavBackStackEntry>) -> SizeTransform?,
    private val visibleEntries: State<List<NavBackStackEntry>>,
    private val inPredictiveBack: MutableState<Boolean>
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ContentTransform {
    
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ContentTransform {
        // An outgoing entry that is no longer visible gets no animation, z-index 0 and a clipping
        // SizeTransform, and the map is left untouched.
        if (!visibleEntries.value.contains(scope.initialState)) {
            return ContentTransform(EnterTransition.None, ExitTransition.None, 0f, SizeTransform(true))
        }
        
        var zIndex = 0f
        val storedIndex = zIndices[scope.initialState.id]
        if (storedIndex != null) {
            zIndex = storedIndex
        } else {
            zIndices[scope.initialState.id] = 0f
        }
        
        // Entries pushed on top go above the previous one, popped ones go below
        if (scope.targetState.id != scope.initialState.id) {
            // Example: the outgoing entry is stored at 2, so a forward move gives the target 3,
            // while a move with navigator.c.value or inPredictiveBack true gives it 1.
            if (!navigator.c.value && !inPredictiveBack.value) {
                zIndex += 1f
            } else {
                zIndex -= 1f
            }
        }
        zIndices[scope.targetState.id] = zIndex
        
        return ContentTransform(enterTransition(scope), exitTransition(scope), zIndex, sizeTransform(scope))
    }
}
