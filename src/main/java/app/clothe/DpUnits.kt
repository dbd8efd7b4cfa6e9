package app.clothe

import android.content.Context

/** Density-independent pixels to pixels on this device's screen. */
fun Float.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density
