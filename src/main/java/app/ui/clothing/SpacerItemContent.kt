package app.ui.clothing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composes a single [androidx.compose.foundation.layout.Spacer] of [width] for use as an item
 * in a [androidx.compose.foundation.lazy.LazyRow].
 */
class SpacerItemContent(private val width: androidx.compose.ui.unit.Dp) {
    @Composable
    operator fun invoke() {
        // Only the width is set, so the spacer adds a horizontal gap and no height of its own.
        Spacer(modifier = Modifier.width(width))
    }
}
