/*
 * Parameterless picker decorations whose drawable, size, tint and text are all fixed here, so
 * callers can only place them. They cover tinted placeholder icons, an untinted camera image in a
 * centered box, a white image glyph, and a "Guideline" label with a trailing icon. They keep no
 * state and handle no input. Three placeholder functions draw the same icon with the same tint.
 */
package app.imagepicker.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.R
import theme.GuidelineColor
import theme.PlaceHolderColor

object PickerComposables {

    @Composable
    fun PlaceholderIcon() {
        // No size modifier is given, so Material3's default icon size of 24dp applies.
        Icon(
            painter = painterResource(R.drawable.baseline_language_24),
            contentDescription = null,
            tint = PlaceHolderColor
        )
    }

    @Composable
    fun PermissionCard() {
        // The Box has no modifier, so it wraps the 12dp image and only centers it when the
        // caller's constraints make the box larger.
        Box(
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_camera_24px),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }
    }

    @Composable
    fun PlaceholderIconSecond() {
        // Uses the same drawable and tint as PlaceholderIcon.
        Icon(
            painter = painterResource(R.drawable.baseline_language_24),
            contentDescription = null,
            tint = PlaceHolderColor
        )
    }

    @Composable
    fun CardWithButton() {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is a literal string, not a string resource, so it is not localized. The
            // 14.sp fontSize overrides the size from titleSmall.
            Text(
                text = "Guideline",
                color = GuidelineColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The icon is sized at 20dp and shares GuidelineColor with the text, with a 4dp gap
            // between them.
            Icon(
                painter = painterResource(R.drawable.vector_placeholder_24px),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = GuidelineColor
            )
        }
    }

    @Composable
    fun EmptyContent() {
    }

    @Composable
    fun IconWithText() {
        // The white tint is fixed and ignores the theme, so the glyph shows only against
        // backgrounds dark enough to contrast with it.
        Icon(
            painter = painterResource(R.drawable.ic_image_16px),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = Color.White
        )
    }

    @Composable
    fun EmptyContentSecond() {
    }

    @Composable
    fun PlaceholderIconThird() {
        // Uses the same drawable and tint as PlaceholderIcon and PlaceholderIconSecond.
        Icon(
            painter = painterResource(R.drawable.baseline_language_24),
            contentDescription = null,
            tint = PlaceHolderColor
        )
    }

    @Composable
    fun EmptyContentThird() {
    }
}
