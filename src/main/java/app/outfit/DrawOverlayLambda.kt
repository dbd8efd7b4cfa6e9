/*
 * Draws the content, then fades its top from white to transparent while loading is true.
 */
package app.outfit

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

fun ContentDrawScope.drawOverlay(isLoading: State<Boolean>) {
    // The content is drawn first so that the gradient sits above it.
    drawContent()
    if (isLoading.value) {
        drawRect(brush = Brush.verticalGradient(
            colors = listOf(
                Color.White,
                Color.Transparent
            ),
            startY = 0f,
            endY = 60.dp.toPx()
        ))
    }
}
