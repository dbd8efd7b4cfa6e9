/*
 * Extends TextPaint with setters for color, brush, draw style, shadow and text decoration. The
 * color, draw style, shadow and decoration setters cache the last value applied and skip repeats,
 * and setDrawStyle, setShadow and setTextDecoration ignore null. Changes reach either the
 * inherited Paint properties directly or a PaintDelegate built lazily around this paint. Brush,
 * shaderSize and shaderState move together: a ClotheItem rebuilds them only when brush or size
 * changes, while applySolidColor and a null brush clear them along with the paint's shader.
 */
package app.text.style

import android.graphics.Shader
import android.text.TextPaint
import colors.applyAlphaFraction
import drawing.FillStyle
import drawing.StrokeStyle
import geometry.ShaderSize
import graphics.ClotheItem
import graphics.ColorResource
import graphics.CostumeItem
import graphics.PaintDelegate
import h0.T_2
import j0.c_2
import R0.g_2
import runtime.ClothActionCoroutine
import runtime.ComposerUtils

class StyledTextPaint(
    flags: Int,
) : TextPaint(flags) {

    @JvmField
    var paintDelegateBacking: PaintDelegate? = null

    @JvmField
    var textDecoration: g_2? = null
    @JvmField
    var shadow: CostumeItem? = null
    @JvmField
    var brush: ColorResource? = null
    @JvmField
    var shaderState: ClothActionCoroutine<Shader>? = null
    @JvmField
    var shaderSize: ShaderSize? = null
    @JvmField
    var drawStyle: c_2? = null
    @JvmField
    var argbColor: Int = 0

    /**
     * Built on first read and reused afterwards, so every delegate call here acts on the same
     * PaintDelegate wrapping this paint.
     */
    val paintDelegate: PaintDelegate
        get() {
            paintDelegateBacking?.let { return it }
            val createdPaintDelegate = PaintDelegate(this)
            paintDelegateBacking = createdPaintDelegate
            return createdPaintDelegate
        }

    /**
     * A color equal to the cached argbColor returns early, so repeated calls leave the paint
     * untouched.
     */
    fun setArgbColor(argb: Int) {
        if (ColorResource.isSameArgb(argb, argbColor)) {
            return
        }

        paintDelegate.setArgb(argb)
        argbColor = argb
    }

    fun setBrush(cb: ColorResource?, textSizePx: Long, alpha: Float) {
        when (cb) {
            null -> {
                shaderState = null
                brush = null
                shaderSize = null
                this.shader = null
            }

            is ClotheItem -> {
                val isSameBrush = this.brush == cb
                val isSameSize = this.shaderSize?.let {
                    ShaderSize.isSame(it.packedValue, textSizePx)
                } ?: false

                // With the same brush but a new size, needsUpdate is true. With no cached size,
                // isSameSize is false, so a first ClotheItem always counts as a change.
                val needsUpdate = !(isSameBrush && isSameSize)

                if (needsUpdate) {
                    // the sentinel size value creates no new shader
                    if (textSizePx != 9205357640488583168L) {
                        this.brush = cb
                        this.shaderSize = ShaderSize(textSizePx)
                        this.shaderState = ComposerUtils.createDerivedState {
                            cb.createShader(textSizePx)
                        }
                    }
                }

                // Runs whether or not anything changed, handing the cached shader back to the
                // delegate. With the sentinel size and no earlier state, the delegate receives
                // null.
                paintDelegate.setShader(this.shaderState?.value)

                this.applyToPaint(alpha)
            }

            is T_2 -> {
                applySolidColor(cb.color.applyAlphaFraction(alpha))
            }
        }
    }

    /**
     * Drops every brush field and the shader so the inherited color takes effect, because an
     * Android Paint holding a shader draws with the shader instead of its color.
     */
    fun applySolidColor(color: Long) {
        // a packed value of 16 leaves the paint unchanged
        if (color != 16L) {
            this.color = ColorResource.H(color)
            // Syncing the cache here means a later setArgbColor with this same color is skipped.
            argbColor = this.color
            this.shaderState = null
            this.brush = null
            this.shaderSize = null
            this.shader = null
        }
    }

    /**
     * An equal style is skipped, so stroke settings are pushed only when the style actually
     * changes.
     */
    fun setDrawStyle(nextDrawStyle: c_2?) {
        if (nextDrawStyle == null) return
        if (drawStyle != nextDrawStyle) {
            drawStyle = nextDrawStyle
            val newDrawStyle = nextDrawStyle
            // Update the Paint with the newDrawStyle
            if (newDrawStyle == FillStyle.Default) {
                style = android.graphics.Paint.Style.FILL
            } else if (newDrawStyle is StrokeStyle) {
                paintDelegate.setStrokeType(1)
                paintDelegate.setStrokeWidth(newDrawStyle.width)
                paintDelegate.paint.strokeMiter = newDrawStyle.miter
                paintDelegate.setStrokeCap(newDrawStyle.cap)
                paintDelegate.setStrokeJoin(newDrawStyle.join)
                paintDelegate.setPathEffect(newDrawStyle.pathEffect)
            }
        }
    }

    fun setShadow(nextShadow: CostumeItem?) {
        if (nextShadow == null) return
        if (shadow != nextShadow) {
            shadow = nextShadow
            val newShadow = nextShadow
            if (newShadow == CostumeItem.None) {
                clearShadowLayer()
            } else {
                val offset = newShadow.offset
                val blurRadius = newShadow.radius
                // Android removes the shadow layer when the radius is 0, so a zero blur is sent as
                // Float.MIN_VALUE to keep a hard-edged shadow.
                setShadowLayer(
                    if (blurRadius == 0f) Float.MIN_VALUE else blurRadius,
                    offset.x,
                    offset.y,
                    ColorResource.H(newShadow.color),
                )
            }
        }
    }

    fun setTextDecoration(nextTextDecoration: g_2?) {
        if (nextTextDecoration == null) return
        if (textDecoration != nextTextDecoration) {
            textDecoration = nextTextDecoration
            val decoration = nextTextDecoration

            // bit 1 underlines, bit 2 strikes through
            isUnderlineText = (decoration.a or 1) == decoration.a
            isStrikeThruText = (decoration.a or 2) == decoration.a
        }
    }
}
