/*
 * Draws the label for one of two wardrobe tabs: kind chooses which tab, and variant is the index
 * of the currently selected tab.
 */
package app.telrevel.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.telrevel.theme.ButtonColors
import com.calvoza.telrevel.R

class TabContent(
    private val variant: Int,
    private val kind: Int
) {

    // Tab label; highlighted when the selected tab matches this one.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Kind 0 is the our-clothes tab, which takes the active color when variant is 0. Any other
        // kind is the your-clothes tab, which takes the active color when variant is 1. For
        // example, kind 0 with variant 1 renders in the inactive color.
        when (kind) {
            0 -> {
                Text(
                    text = stringResource(R.string.our_clothe),
                    modifier = Modifier.padding(8.dp),
                    color = if (variant == 0) ButtonColors.active else ButtonColors.inactive
                )
            }

            else -> {
                Text(
                    text = stringResource(R.string.your_clothe),
                    modifier = Modifier.padding(8.dp),
                    color = if (variant == 1) ButtonColors.active else ButtonColors.inactive
                )
            }
        }
    }
}
