/*
 * Supplies the content lambda for an outlined button row: one semibold label in TextColor with the
 * labelLarge style, its text taken from the preview filter string resource.
 */
package app.clothe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.clothe.theme.TextColor
import com.calvoza.telrevel.R

internal val OutlinedButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.preview_filter_button),
        color = TextColor,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge
    )
}
