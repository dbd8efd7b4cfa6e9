package app.ui.clothing

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.util.gridSpan

/**
 * Composes the trailing item of a [androidx.compose.foundation.lazy.LazyRow]:
 * [gridSpan] with [mode], a fixed [width] and the [onClick] callback.
 */
class RowItemContent(
    private val mode: Int,
    private val width: Float,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The width is read as dp, so 100f becomes 100.dp. The modifier, mode and onClick go to
        // gridSpan unchanged.
        val itemModifier = Modifier.width(width.dp)
        gridSpan(mode, itemModifier, onClick)
    }
}
