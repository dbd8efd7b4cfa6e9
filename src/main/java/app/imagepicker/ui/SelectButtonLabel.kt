/*
 * Labels a select button with a string resource, adding the selection count in parentheses once
 * anything is selected.
 */
package app.imagepicker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.media.SampleImage
import androidx.compose.ui.res.stringResource

class SelectButtonLabel(private val selectedItems: List<SampleImage>) {
    @Composable
    fun RowScope.Content() {

        // Two selected items give the label plus " (2)"; none gives the bare label.
        Text(if (selectedItems.isNotEmpty()) stringResource(2131951796) + " (" + selectedItems.size + ")" else stringResource(2131951796))
    }
}
