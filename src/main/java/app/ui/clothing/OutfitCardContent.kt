/*
 * Provides two card bodies for the clothing UI: a blank one that only takes the card's full size,
 * and a "new outfit" prompt with an icon above a short label. The prompt is centered inside a
 * full-size Box. Icon and label colours come from theme.AppColors through aliased imports, so the
 * theme decides both tints.
 */
package app.ui.clothing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import theme.AppColors.accent as IconColor
import theme.AppColors.secondaryText as LabelColor
import com.calvoza.telrevel.R

/** Card body that only fills the card. */
@Composable
fun ColumnScope.EmptyCardContent() {
    // With no children, the Box only claims the card's full area and draws nothing.
    Box(modifier = Modifier.fillMaxSize())
}

/** Composes the content of a single outfit card: a centered icon + label. */
@Composable
fun ColumnScope.OutfitCardContent() {
    // The outer Box fills the card so that the inner column can be centred within the whole card
    // area.
    Box(modifier = Modifier.fillMaxSize()) {
        // Alignment.Center centres the column inside the Box; CenterHorizontally then centres the
        // icon and the label against each other.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The drawable is tinted with the theme's accent colour; the null description leaves
            // only the label below to describe the card.
            Icon(
                painter = painterResource(R.drawable.ic_portrait),
                contentDescription = null,
                tint = IconColor
            )
            // This puts a fixed 6dp gap between the icon and the label.
            Spacer(modifier = Modifier.height(6.dp))
            // The explicit 12sp size and Medium weight override those values from the labelSmall
            // style, while its other attributes still apply.
            Text(
                text = stringResource(R.string.new_outfit),
                color = LabelColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
