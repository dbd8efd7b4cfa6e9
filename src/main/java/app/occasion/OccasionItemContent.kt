/*
 * Lazy-list item content that only adds a vertical spacer of 32.
 */
package app.occasion

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.VerticalSpacer

val OccasionItemContent: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(32)
}
