/*
 * Scrolls the pager source to the selected tab, but only when it is not already showing that
 * index.
 */
package app.editor2

import pager.StateSource
import pager.scrollToIndex

private suspend fun sourceRefresh(
    uiState: EditorUiState,
    source: StateSource,
) {
    if (uiState.selectedTab != source.currentIndex()) {
        scrollToIndex(source, uiState.selectedTab)
    }
}
