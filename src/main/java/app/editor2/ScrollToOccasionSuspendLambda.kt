/*
 * Brings an occasion's menu entry into view. It launches an animated scroll in the receiver scope,
 * so the call returns without waiting.
 */
package app.editor2

import androidx.compose.foundation.lazy.LazyListState
import com.calvoza.telrevel.data.model.Occasion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.scrollToOccasion(
    occasion: Occasion?,
    occasionMenuItems: List<OccasionMenuItem>,
    sheetState: LazyListState
) {
    if (occasion == null) return

    val itemIndex = occasionMenuItems.indexOfFirst { it.occasion.id == occasion.id }
    if (itemIndex >= 0) {
        // Check if the item is currently visible in the layout
        val isVisible = sheetState.layoutInfo.visibleItemsInfo.any { it.index == itemIndex }

        // No scroll happens when the occasion is null, not in the list, or already visible.
        if (!isVisible) {
            launch {
                sheetState.scrollToIndex(itemIndex)
            }
        }
    }
}
