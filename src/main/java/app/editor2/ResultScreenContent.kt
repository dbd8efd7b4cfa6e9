/*
 * Builds the composable for a generation result in one of two layouts chosen by variant. The card
 * variants delegate their body to ResultCardBody with the same back and save callbacks. The full
 * screen stacks a header image and a panel that overlaps the header's lower edge. The panel holds
 * a title, a message and a gradient save button, and a close button in the top-end corner is wired
 * to onBack.
 */
package app.editor2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.button.AppButton
import app.dialog.ResultScreenSlots
import app.spacer.VerticalSpace
import app.theme.CardBackground

// Variants 0 and 1 show a card with the result body, any other variant the full result screen.
internal fun resultScreenContent(
    onBack: () -> Unit,
    onSave: () -> Unit,
    variant: Int,
): @Composable () -> Unit = {
    when (variant) {
        // Variants 0 and 1 build identical cards and differ only in the number handed to
        // ResultCardBody.
        0 -> Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = CardBackground),
        ) {
            ResultCardBody(onBack, onSave, 0)
        }

        1 -> Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = CardBackground),
        ) {
            ResultCardBody(onBack, onSave, 1)
        }

        else -> Box(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        ) {
            // The header is fixed at 310 dp tall, and the panel below starts 254 dp down, so the
            // panel overlaps the header's lower 56 dp (310 minus 254).
            Image(
                painter = painterResource(2131231183),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(310.dp),
            )

            Box(
                modifier = Modifier
                    .padding(top = 254.dp)
                    .fillMaxWidth(),
            ) {
                // This panel background is declared before the column, so it is drawn beneath the
                // text and button.
                Image(
                    painter = painterResource(2131230852),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillHeight,
                )

                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    VerticalSpace(28)
                    // Color, fontSize and fontWeight passed directly override the same fields of
                    // the typography style, which then only supplies the remaining settings.
                    Text(
                        text = stringResource(2131952487),
                        color = Color(0xFFD8CB98),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    VerticalSpace(8)
                    Text(
                        text = stringResource(2131952486),
                        color = Color(0x99FFFFFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    VerticalSpace(16)
                    // The gradient and border go through the modifier with the same 12 dp rounded
                    // shape that is passed to the button, so fill, outline and button outline line
                    // up.
                    AppButton(
                        onSave,
                        Modifier
                            .height(48.dp)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color(0xFF8A7D48),
                                        Color(0xFFA09567),
                                        Color(0xFF84734D),
                                        Color(0xFF5E472B),
                                    ),
                                ),
                                RoundedCornerShape(12.dp),
                            )
                            .border(
                                1.dp,
                                Color.White.copy(alpha = 0.2f),
                                RoundedCornerShape(12.dp),
                            ),
                        true,
                        RoundedCornerShape(12.dp),
                        null,
                        PaddingValues(horizontal = 12.dp),
                        null,
                        0.dp,
                        ResultScreenSlots.ButtonLabel,
                    )
                }
            }

            // Declared last in the outer Box, so it is drawn above both images and gets touches
            // first, pinned to the top-end corner over the header.
            IconButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.TopEnd),
                content = ResultScreenSlots.CloseIcon,
            )
        }
    }
}
