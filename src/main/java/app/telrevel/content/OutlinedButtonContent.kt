/*
 * Holds one reusable composable lambda with a RowScope receiver, matching the content slot of
 * Material buttons. It shows the wm_watermarked string resource in semi-bold with the theme's
 * sectionTitle color.
 */
package app.telrevel.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import theme.AppColors.sectionTitle as SlateLight
import com.calvoza.telrevel.R

object OutlinedButtonContent {
    
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.wm_watermarked),
            color = SlateLight,
            fontWeight = FontWeight.SemiBold
        )
    }
}
