package app.clothe

import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import android.view.View
import android.widget.TextView

// Writes the bytes startIndex until endIndex of the big-endian value as two hex characters each.
public fun writeHexBytes(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var offset = dstOffset
    // index counts bytes from the low end, so startIndex 0 is the most significant byte. For
    // example startIndex 0 and endIndex 2 read bits 56–63 and 48–55 and write 4 bytes at
    // dstOffset.
    for (index in 7 - startIndex downTo 8 - endIndex) {
        val hex = kotlin.text.e_2.a[((value shr (index shl 3)) and 0xffL).toInt()]
        // Each table entry holds both characters, the first in bits 8–15 and the second in the low
        // byte.
        dst[offset++] = (hex shr 8).toByte()
        dst[offset++] = hex.toByte()
    }
}

public fun La.f_2.capturedClass(): va.b_2<*>? = when (this) {
    is La.b_2 -> b
    is Na.n0_2 -> a.capturedClass()
    else -> null
}

// Width available to the text: its layout's width, else the text view's inner width, else the canvas width.
public fun availableWidth(canvas: Canvas, text: CharSequence): Int {
    // Only Spanned text can carry the spans; any other text falls through to the canvas width.
    if (text is Spanned) {
        val layoutSpans = text.getSpans(0, text.length, J9.h_2::class.java)
        val layout: Layout? = if (layoutSpans != null && layoutSpans.isNotEmpty()) {
            // Only the first span is used. If its reference has been cleared, the view span is
            // tried next.
            layoutSpans[0].a.get()
        } else {
            null
        }
        if (layout != null) {
            return layout.width
        }
        val viewSpans = text.getSpans(0, text.length, J9.i_2::class.java)
        val view: View? = if (viewSpans != null && viewSpans.isNotEmpty()) {
            viewSpans[0].a.get() as TextView?
        } else {
            null
        }
        if (view != null) {
            // Horizontal padding is removed: a 300px view with 16px padding on each side gives
            // 268.
            return view.width - view.paddingLeft - view.paddingRight
        }
    }
    return canvas.width
}
