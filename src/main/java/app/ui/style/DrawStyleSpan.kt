package app.ui.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import h0.r_2
import j0.c_2
import j0.f_2
import j0.g_2

/**
 * Applies a c_2 draw style to the text paint: f_2 is matched by equality and g_2 by type. Any
 * other style leaves the paint unchanged.
 */
class DrawStyleSpan(val style: c_2): CharacterStyle(), UpdateAppearance  {

    override fun updateDrawState(tp: TextPaint?) {
        if(tp == null)
            return

        when(style) {
            f_2 -> {
                tp.style = Paint.Style.FILL
            }
            is g_2 -> {
                tp.style = Paint.Style.STROKE
                val strokeStyle = style as g_2
                tp.strokeWidth = strokeStyle.b
                tp.strokeMiter = strokeStyle.c
                val join = strokeStyle.e
                // A join value other than 0, 1 or 2 falls back to MITER.
                tp.strokeJoin = when {
                    r_2.t(join, 0) -> Paint.Join.MITER
                    r_2.t(join, 1) -> Paint.Join.ROUND
                    r_2.t(join, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                val cap = strokeStyle.d
                // A cap value other than 0, 1 or 2 falls back to BUTT.
                tp.strokeCap = when {
                    r_2.s(cap, 0) -> Paint.Cap.BUTT
                    r_2.s(cap, 1) -> Paint.Cap.ROUND
                    r_2.s(cap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // A null f clears any path effect already on the paint.
                tp.pathEffect = strokeStyle.f?.a
            }
        }
    }
}
