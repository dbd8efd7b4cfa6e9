package app.spotlight

import android.graphics.DashPathEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.toComposePathEffect as asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.Dp

/**
 * Draws a dashed rounded rectangle along the bounds of the drawing area, inset by half the
 * stroke width so that the whole stroke stays inside those bounds.
 */
class DashedHighlightDrawer(
    private val dashOn: Float,
    private val dashOff: Float,
    private val strokeWidth: Float,
    private val cornerRadius: Float,
    private val color: Long,
) :
    Function1<DrawScope, Unit> {
    override fun invoke(p1: DrawScope) {
        p1.apply {
            val mPaint = Paint().apply {
                // The stored value is the packed Compose color, not an ARGB int.
                color = Color(this@DashedHighlightDrawer.color.toULong())
                // Dash lengths are in dp and converted to pixels with the draw scope's density.
                // The phase of 0 starts the pattern at the rectangle's start.
                pathEffect = DashPathEffect(
                    floatArrayOf(
                        Dp(dashOn).toPx(),
                        Dp(dashOff).toPx(),
                    ),
                    0f,
                ).asComposePathEffect()
                // Set before drawing because the inset below reads mPaint.strokeWidth.
                strokeWidth = Dp(this@DashedHighlightDrawer.strokeWidth).toPx()
                style = PaintingStyle.Stroke
            }

            val width = size.width
            val height = size.height

            // A stroke is centred on its path, so each edge moves in by half the width. With a 4px
            // stroke on a 100x50 area, the rectangle runs from (2,2) to (98,48).
            drawIntoCanvas {
                it.drawRoundRect(
                    left = mPaint.strokeWidth / 2,
                    top = mPaint.strokeWidth / 2,
                    right = width - mPaint.strokeWidth / 2,
                    bottom = height - mPaint.strokeWidth / 2,
                    radiusX = Dp(cornerRadius).toPx(),
                    radiusY = Dp(cornerRadius).toPx(),
                    paint = mPaint,
                )
            }
        }
    }
}
