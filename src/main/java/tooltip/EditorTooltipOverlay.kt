/*
 * Draws the editor's guide tip for the current step as a full-width blue box and reports each step
 * shown through onShown; a tap calls onDismiss.
 */
package tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.editor2.GuideStep
import com.calvoza.telrevel.R
import panel.TooltipAnchors

/** The editor's coach mark for [step] (none for GuideStep.None); a tap dismisses it. */
@Composable
fun EditorTooltipOverlay(
    step: GuideStep,
    anchors: TooltipAnchors,
    onShown: (GuideStep) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier?,
) {
    // Returning before the effect means onShown never fires for GuideStep.None.
    if (step == GuideStep.None) return
    // Keyed on step, so onShown runs once each time a new step appears, not on every
    // recomposition.
    LaunchedEffect(step) { onShown(step) }
    // Every step other than ClotheSelection gets the generate tip.
    val text = when (step) {
        GuideStep.ClotheSelection -> stringResource(R.string.editor_tip_clothes)
        else -> stringResource(R.string.editor_tip_generate)
    }
    // The 24dp padding comes before background and clickable, so that margin is neither tinted nor
    // tappable.
    Box(
        (modifier ?: Modifier).fillMaxWidth().padding(24.dp)
            .background(Color(0xFF4F7DF3), RoundedCornerShape(8.dp)).clickable(onClick = onDismiss).testTag("editor_tooltip")
    ) {
        Text(text, color = Color.White, modifier = Modifier.padding(12.dp))
    }
}
