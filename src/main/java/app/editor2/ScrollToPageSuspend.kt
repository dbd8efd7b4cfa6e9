package app.editor2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageSuspend(
    private val listState: LazyListState,
    private val page: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Each page spans four list items, so page 2 targets item 8.
        val itemIndex = page * 4
        // Negative offset leaves a third of the viewport height above the target item
        val offset = -listState.layoutInfo.viewportSize.height / 3
        // For example, a 900 px viewport gives offset -300.
        listState.animateScrollToItem(itemIndex, offset)
    }
}
