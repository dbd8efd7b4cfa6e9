/*
 * Snaps a sheet's animated geometry to one of two fixed targets when a flag and a status check
 * allow it, then stores that status for the next call. The current height is compared against a
 * midpoint to pick the target, and a spring runs from 0 to 1 with da.b_2 as the per-frame block.
 */
package app.telrevel.ui

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState

suspend fun A.I_2.ScrollOffsetAnimation(
    screenHeightPx: Int,
    navBarHeightPx: Int,
    screenWidthPx: Int,
    isSnappingDownState: MutableState<Boolean>,
    sheetAnimation: MutableState<OperationAdapter>,
) {
    val status = i
    if (!status.b() && isSnappingDownState.value) {
        // Threshold halfway between the collapsed height (75) and the full height
        val halfOfScreenHeight = (screenHeightPx - 75) / 2f + 75
        // Heights above the threshold, such as 1200 against 1075, pick the target built from
        // screen and nav bar sizes; otherwise the fixed values are used.
        val target = if (sheetAnimation.value.height > halfOfScreenHeight) {
            OperationAdapter(navBarHeightPx, screenHeightPx, screenWidthPx, 16, 78)
        } else {
            OperationAdapter(60, 75, 12, 91, 8)
        }
        animate(
            0f,
            1f,
            animationSpec = spring(1f, 200f),
            block = da.b_2(1, target, sheetAnimation),
        )
    }
    // Because the flag is set from status.b(), it becomes false after a snap, so another snap
    // first needs a call in which status.b() is true.
    isSnappingDownState.value = status.b()
}
