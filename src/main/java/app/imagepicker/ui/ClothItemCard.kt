/*
 * Draws a card as a column: a title row with a close icon, a subtitle, an optional full-width
 * button showing a count, and bottom spacing. Both texts come from string resource ids, and both
 * click callbacks come from the caller. The card keeps no state of its own.
 */
package app.imagepicker.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import theme.AppColors.secondaryText as SecondaryTextColor

class ClothItemCard(private val titleRes: Int, private val badgeCount: Int?, private val onBadgeClick: () -> Unit, private val subtitleRes: Int, private val onCardClick: () -> Unit) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {

        Column(modifier = Modifier) {
            Row(modifier = Modifier) {
                // weight(1f) gives the title all the width the icon button leaves, which keeps the
                // close icon at the end of the row.
                Text(text = stringResource(titleRes), modifier = Modifier.padding(start = 16.dp, top = 16.dp).fillMaxWidth().weight(1f), fontSize = 16.sp, style = MaterialTheme.typography.titleMedium)
                // The close icon calls onCardClick, not a separate dismiss callback.
                IconButton(onClick = onCardClick) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
            Text(text = stringResource(subtitleRes), modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), color = SecondaryTextColor, style = MaterialTheme.typography.bodyMedium)
            // A null count hides both the button and the spacer above it. A count of 0 still shows
            // a button reading "0".
            if (badgeCount != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Button(onBadgeClick, modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()) {
                    Text(text = badgeCount.toString())
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
