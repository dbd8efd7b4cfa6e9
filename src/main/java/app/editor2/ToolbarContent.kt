/*
 * Draws one toolbar slot chosen by type, and showToggle changes each variant. Types 0 and 1 show
 * undo and redo icons, switching between active and inactive drawables. Type 2 shows the logo and
 * adds the more image after a 4 dp spacer. Any other type shows the save icon, and showToggle adds
 * a badge dot.
 */
package app.editor2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.HorizontalSpacer
import theme.AppColors.ButtonContentColor as BadgeBorderColor
import theme.AppColors.primaryText as IconTint
import com.calvoza.telrevel.R

@Composable
private fun ToolbarContent(type: Int, showToggle: Boolean) {
    when (type) {
        // Color.Unspecified leaves the drawable's own colours untinted, so the active and inactive
        // artwork shows as drawn.
        0 -> Icon(
            painter = painterResource(id = if (showToggle) R.drawable.undo_active else R.drawable.undo_inactive),
            contentDescription = "Undo",
            modifier = Modifier.padding(4.dp).size(24.dp),
            tint = Color.Unspecified
        )

        1 -> Icon(
            painter = painterResource(id = if (showToggle) R.drawable.redo_active else R.drawable.redo_inactive),
            contentDescription = "Redo",
            modifier = Modifier.padding(4.dp).size(24.dp),
            tint = Color.Unspecified,
        )

        2 -> Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = "App Name",
                modifier = Modifier
                    .height(30.dp)
            )
            if(showToggle) {
                HorizontalSpacer(4)
                Image(
                    painter = painterResource(R.drawable.more),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp, 24.dp)
                )
            }
        }

        else -> Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp).fillMaxSize()) {

            Icon(
                painter = painterResource(R.drawable.ic_save),
                contentDescription = null,
                tint = IconTint
            )
            if(showToggle) {
                // Badge dot in the top end corner
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(Color(0xFFFB405C))
                        .border(1.dp, BadgeBorderColor, CircleShape)
                )
            }
        }
    }
}
