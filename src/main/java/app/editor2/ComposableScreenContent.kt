/*
 * Renders one of five fixed pieces of UI, chosen by the integer kind, and wires the same onClick
 * callback into whichever clickable element that choice contains. The class implements a
 * composable no-argument function type, so an instance can be passed straight to any slot that
 * takes composable content, and invoke does the drawing.
 */
package app.editor2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.banner.BannerIcons
import app.imagepicker.ui.PickerActionIcon
import app.imagepicker.ui.PickerNavigationIcon
import app.premium.PremiumIcons
import app.ui.HorizontalSpace
import app.ui.VerticalSpace
import app.ui.theme.CardBackground
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary

class ComposableScreenContent(
    private val onClick: () -> Unit,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    @UiComposable
    override fun invoke() {
        // Kinds 0 to 3 each select their own layout. Every other value, including negatives, falls
        // through to the premium close button.
        when (kind) {
            // The card's inner content comes from CardContentLambda, built with the same onClick
            // and selector 1. The card itself gets no click handler, so clicks are handled only
            // inside its body.
            0 -> Card(
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = CardBackground),
                content = CardContentLambda(onClick, 1)
            )

            1 -> IconButton(onClick = onClick, content = PickerNavigationIcon.content)

            2 -> IconButton(onClick = onClick, content = PickerActionIcon.content)

            // The text column has weight 1 with fill, so it takes all the width left after the 16
            // dp leading gap and the close button. This pushes the button to the row's end.
            3 -> Row(modifier = Modifier.fillMaxWidth()) {
                HorizontalSpace(16)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                        .padding(vertical = 16.dp)
                ) {
                    Text(
                        text = stringResource(2131952703),
                        color = TextPrimary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    VerticalSpace(8)
                    Text(
                        text = stringResource(2131952702),
                        color = TextSecondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                IconButton(onClick = onClick, content = BannerIcons.close)
            }

            else -> IconButton(onClick = onClick, content = PremiumIcons.close)
        }
    }
}
