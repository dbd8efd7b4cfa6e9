/*
 * Small stateless composables for the image picker: labels meant for a Row (RowScope receivers)
 * and cells meant for a lazy grid (LazyGridItemScope receivers). They hold no state and take no
 * callbacks. Clicks, borders and placement come from the caller, and these bodies read only string
 * and drawable resources and theme colors. The scope receivers limit where each can be called, but
 * no body uses a member of its scope.
 */
package app.imagepicker.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.R
import theme.PlaceHolderColor

object PickerButtonComposables {
    @Composable
    fun RowScope.TextButton(
    ) {
        // The explicit fontWeight is applied on top of titleMedium, so the label stays Medium even
        // if the theme's titleMedium weight changes.
        Text(
            text = stringResource(R.string.frontend_text_image_gallery_select_ok),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleMedium
        )
    }

    @Composable
    fun LazyGridItemScope.ListItem(
    ) {
        // The box fills the cell width at a fixed 46dp height and centers the text vertically at
        // the start. Inside, 10dp of padding above and below leaves 46 - 2*10 = 26dp for the text
        // line.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = stringResource(R.string.frontend_text_image_limit_tips),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = PlaceHolderColor,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    @Composable
    fun LazyGridItemScope.SpacerItem(
    ) {
        // Reserves 140dp of empty height in its grid cell and draws nothing.
        Spacer(
            modifier = Modifier.height(140.dp)
        )

    }

    @Composable
    fun IconOutlinedButton(list: List<Int>) {

    }

    @Composable
    fun RowScope.EmptyButton(
    ) {
        Text(text = stringResource(R.string.frontend_text_image_select_placeholder_title))
    }

    @Composable
    fun RowScope.OutlinedIconButton(
    ) {
        // The icon and the label are centered vertically with an 8dp gap, and both use
        // PlaceHolderColor so they read as one muted control.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // announce only the label beside it.
            Icon(
                painter = painterResource(R.drawable.round_file_open_24),
                contentDescription = null,
                tint = PlaceHolderColor
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The fixed 14.sp does not follow the theme's type scale, unlike the labels that take
            // a MaterialTheme style.
            Text(
                text = stringResource(R.string.frontend_text_image_select_open),
                color = PlaceHolderColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    @Composable
    fun RowScope.OutlinedIconButtonAlt(
    ) {
        // Draws the same icon, gap and label as OutlinedIconButton, so any change meant to keep
        // them alike must be made in both.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.round_file_open_24),
                contentDescription = null,
                tint = PlaceHolderColor
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.frontend_text_image_select_open),
                color = PlaceHolderColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
