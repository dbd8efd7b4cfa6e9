/*
 * Draws a card body with an image, a badge that counts down to the end of the local day, a title,
 * a usage line, a premium button and a close button. The outer Box layers the close button over
 * the top-right corner of the centred column. The premium button starts the premium screen through
 * SettingsClickAction action 0, and the close button is wired to onClose. invoke takes a
 * ColumnScope, which matches the receiver shape of card content.
 */
package app.editor2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.VerticalSpace
import app.ui.button.PremiumButton
import app.ui.countdown.CountdownTimer
import app.ui.theme.BadgeBackground
import app.ui.theme.CountdownColor
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import java.util.Calendar

class CountdownCardContent(
    private val onClose: () -> Unit,
    private val usedToday: Int
) {
    @Composable
    @UiComposable
    operator fun invoke(p1: ColumnScope) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(2131230881), contentDescription = null)
                VerticalSpace(16)
                Box(
                    modifier = Modifier
                        .background(BadgeBackground, RoundedCornerShape(30.dp))
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                ) {
                    // Because remember has no keys, the start instant is fixed at the first
                    // composition, so recompositions do not restart the timer.
                    val startTime = remember { System.currentTimeMillis() }
                    // Time left until the end of the current day
                    val remainingTime = remember {
                        // This is computed once, as 23:59:59.999 today in the default time zone
                        // minus now. At 23:00:00.000 it gives 3,599,999 ms. It is not recomputed
                        // while the card stays in composition, even past midnight.
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.HOUR_OF_DAY, 23)
                        calendar.set(Calendar.MINUTE, 59)
                        calendar.set(Calendar.SECOND, 59)
                        calendar.set(Calendar.MILLISECOND, 999)
                        calendar.timeInMillis - System.currentTimeMillis()
                    }
                    CountdownTimer(startTime, remainingTime, null, null, CountdownColor, null)
                }
                VerticalSpace(16)
                Text(
                    text = stringResource(2131952313),
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                VerticalSpace(8)
                Text(
                    text = stringResource(2131952312, "$usedToday/$usedToday"),
                    color = TextSecondary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
                VerticalSpace(24)
                val context = LocalContext.current
                // The click action is remembered with the context as its key, so a new
                // SettingsClickAction is built only when the context changes. Action 0 starts the
                // premium screen with the source "max_limit_popup".
                PremiumButton(
                    text = stringResource(2131952311),
                    onClick = remember(context) { SettingsClickAction(context, 0) },
                    modifier = Modifier.fillMaxWidth(),
                    icon = EditorIcons.premium,
                    height = 58.dp
                )
            }
            // It is declared after the column inside the Box, so it draws on top of the column at
            // the top-right corner. Its remembered action is rebuilt only when onClose changes.
            IconButton(
                onClick = remember(onClose) { ClickAction(onClose, 3) },
                modifier = Modifier.align(Alignment.TopEnd),
                content = EditorIcons.close
            )
        }
    }
}
