package app.editor2

import androidx.compose.foundation.lazy.LazyListState

internal suspend inline fun LazyListState.scrollToIndex(index: Int) {
    // Negative offset leaves a third of the viewport width before the item
    val offset = -layoutInfo.viewportSize.width / 3
    // A 900 px wide viewport gives -300, leaving 300 px before the item.
    animateScrollToItem(
        index = index,
        scrollOffset = offset
    )
}
