package app.portrait.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToStartCoroutine(
    val contentState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The list's layout is read when invoke runs, not when this is built.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Animated scroll back to the first item
        contentState.animateScrollToItem(0)
    }
}
