/*
 * Draws a label followed by a small circular badge holding count, with both texts tinted by the
 * selected flag: the theme's sectionTitle color when selected, the inactive color otherwise. The
 * whole row gets 8dp of padding and centers its children vertically.
 */
package app.telrevel.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.HorizontalSpacer
import theme.AppColors.inactive as Slate
import theme.AppColors.sectionTitle as SlateLight

@Composable
fun SelectableTitleContent(text: String, count: Int, selected: Boolean) {
    Row(
        modifier = Modifier.padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The explicit 12sp size and SemiBold weight override the matching values from bodySmall,
        // because direct Text parameters take precedence over style.
        Text(
            text = text,
            color = if (selected) SlateLight else Slate,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall
        )
        HorizontalSpacer(4)
        // Count badge
        Box(
            modifier = Modifier.size(18.dp).background(Color(0x1AFFFFFF), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Inside the fixed 18dp circle, the 6dp horizontal padding leaves 6dp of width for the
            // digits, which the Box centers.
            Text(
                text = count.toString(),
                modifier = Modifier.padding(horizontal = 6.dp),
                color = if (selected) SlateLight else Slate,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
