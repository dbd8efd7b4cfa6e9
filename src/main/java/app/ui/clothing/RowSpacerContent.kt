package app.ui.clothing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.dp

/**
 * Content lambda for a horizontal [androidx.compose.foundation.lazy.LazyRow] made of six
 * [SpacerItemContent] items, each [spacing] wide.
 */
class RowSpacerContent(private val spacing: Float) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // There are always six items, and spacing is read as dp: 8f gives six 8.dp gaps.
        scope.items(6) { SpacerItemContent(spacing.dp)() }
    }
}
