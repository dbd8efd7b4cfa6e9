package app.util

/** String helpers of the decompiled toString methods. */
object Util {
    /** Appends [value] and [end] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendFloatAndChar(builder: StringBuilder, value: Float, end: Char): String =
        builder.append(value).append(end).toString()
}
