/*
 * Shows nothing while the controller has no pendingRequest. Otherwise it covers the screen with
 * three layers, all placed from the request's highlightRect: a dimmed sheet with a cut-out, a
 * dashed frame and a white callout card. The request also says how the highlight ends: an outside
 * tap calls dismiss(), and the button resumes the request's continuation with GotIt, which lets
 * the code waiting on that highlight go on. Because the overlay reads pendingRequest on each
 * composition, it disappears once the controller clears that request.
 */
package app.spotlight

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.coroutines.resume
import kotlin.math.roundToInt

/**
 * Draws the controller's pending highlight, if any, over the whole screen: a dim layer with a hole
 * at the highlighted rectangle, a dashed outline around it (DashedHighlightDrawer), and the title
 * ([PendingHighlight.index]), the text ([PendingHighlight.offset]) and a button
 * ([PendingHighlight.length]) above it; those three are string resource ids. A tap anywhere
 * outside the button dismisses the highlight (DismissReason.Dismissed); the button answers
 * DismissReason.GotIt.
 */
@Composable
fun SpotlightOverlay(controller: HighlightController) {
    // With no request the function returns before emitting the Box, so no full-screen layer exists
    // to catch taps.
    val request = controller.pendingRequest ?: return
    val rect = request.highlightRect
    val density = LocalDensity.current
    // Remembered per rect, so the drawer is rebuilt only when the highlighted rectangle changes.
    // The colour is passed as the packed value of Color.White, converted to Long.
    val outline = remember(rect) { DashedHighlightDrawer(6f, 4f, 2f, 16f, Color.White.value.toLong()) }
    // The clickable has no indication and spans the whole screen, so any tap, including one inside
    // the hole, dismisses without a ripple and never reaches the element underneath.
    Box(
        Modifier
            .fillMaxSize()
            .testTag("spotlight")
            .drawBehind {
                // rect is used as pixel coordinates inside this full-screen Box, so it must be
                // measured in the same coordinate space.
                val hole = Path().apply {
                    // With EvenOdd, the area where the full-screen rect and the rounded rect
                    // overlap is filled an even number of times and stays empty, leaving the
                    // highlighted element undimmed.
                    fillType = PathFillType.EvenOdd
                    addRect(androidx.compose.ui.geometry.Rect(Offset.Zero, size))
                    addRoundRect(RoundRect(rect, CornerRadius(16.dp.toPx())))
                }
                // An alpha of 0xB3 is 179/255, about 70% opaque black.
                drawPath(hole, Color(0xB3000000))
            }
            .clickable(remember { MutableInteractionSource() }, null) { request.dismiss() },
    ) {
        // The density scope supplies toDp and toPx, which turn the rect's pixel values into sizes.
        with(density) {
            // offset takes pixels, so rect.left and rect.top are only rounded. size takes dp, so
            // at density 2 a rect 300 px wide becomes 150.dp.
            Box(
                Modifier
                    .offset { IntOffset(rect.left.roundToInt(), rect.top.roundToInt()) }
                    .size(rect.width.toDp(), rect.height.toDp())
                    .drawBehind { outline(this) },
            )
            // The card's top sits 180.dp above the rect, clamped to 0. At density 2 with rect.top
            // = 500 px it lands at 140 px; with rect.top = 200 px the result is -160, clamped to
            // 0, so the card can overlap a highlight near the top.
            Column(
                Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(0, (rect.top - 180.dp.toPx()).roundToInt().coerceAtLeast(0)) }
                    .padding(horizontal = 24.dp)
                    .background(Color.White, RoundedCornerShape(16.dp))
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is optional: a null index skips it. The text and the button label have
                // no null check.
                request.index?.let { Text(stringResource(it), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color.Black) }
                Text(stringResource(request.offset), fontSize = 14.sp, color = Color.DarkGray, modifier = Modifier.padding(top = 4.dp))
                // Resuming a continuation that has already resumed or been cancelled throws an
                // exception, so isActive guards it. The button takes its own click, so the outer
                // dismiss does not also fire.
                Button(
                    onClick = { request.continuation.takeIf { it.isActive }?.resume(DismissReason.GotIt) },
                    modifier = Modifier.align(Alignment.End).padding(top = 8.dp),
                ) { Text(stringResource(request.length)) }
            }
        }
    }
}
