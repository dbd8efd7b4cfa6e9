/*
 * Lets a Compose DrawStyle drive an Android text span. When the text is drawn, updateDrawState
 * copies the style onto the TextPaint. It switches between fill and stroke and, for a stroke, also
 * copies the width, miter, join, cap and path effect.
 */
package app.ui.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Applies a DrawStyle to the text paint: Fill is matched by equality and Stroke by type. Any
 * other style leaves the paint unchanged.
 */
class DrawStyleSpan(val style: DrawStyle): CharacterStyle(), UpdateAppearance  {

    override fun updateDrawState(tp: TextPaint?) {
        if(tp == null)
            return

        when(style) {
            // Fill is a singleton, so it is matched by value, and only the paint style changes;
            // any stroke settings already on the paint stay in place.
            Fill -> {
                tp.style = Paint.Style.FILL
            }
            is Stroke -> {
                tp.style = Paint.Style.STROKE
                val strokeStyle = style as Stroke
                // The width is in pixels, and an Android stroke width of 0 draws a hairline.
                tp.strokeWidth = strokeStyle.width
                tp.strokeMiter = strokeStyle.miter
                val join = strokeStyle.join
                // Each Compose join maps to the Paint join of the same name, and an unmatched
                // value falls back to MITER; unmatched caps below fall back to BUTT in the same
                // way.
                tp.strokeJoin = when {
                    join == StrokeJoin.Miter -> Paint.Join.MITER
                    join == StrokeJoin.Round -> Paint.Join.ROUND
                    join == StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                val cap = strokeStyle.cap
                tp.strokeCap = when {
                    cap == StrokeCap.Butt -> Paint.Cap.BUTT
                    cap == StrokeCap.Round -> Paint.Cap.ROUND
                    cap == StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null pathEffect clears any path effect already on the paint.
                tp.pathEffect = strokeStyle.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
