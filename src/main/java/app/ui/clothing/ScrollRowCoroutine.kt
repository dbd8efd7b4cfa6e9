package app.ui.clothing

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that scrolls a lazy row's [state] back to its first item with an animation.
 */
class ScrollRowCoroutine(private val state: LazyListState) {

    suspend fun run(scope: CoroutineScope) {
        // Suspends until the animation ends or the calling coroutine is cancelled.
        state.animateScrollToItem(0)
    }
}
