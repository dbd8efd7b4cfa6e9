package app.util

/** String and hash helpers of the decompiled toString and hashCode methods. */
object Util {
    /** Appends [value] and [end] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendFloatAndChar(builder: StringBuilder, value: Float, end: Char): String =
        builder.append(value).append(end).toString()

    /** Adds [value]'s hash to [result] and multiplies by [factor] (ColorSpace.hashCode's step). */
    @JvmStatic
    fun hashLong(result: Int, factor: Int, value: Long): Int = (result + value.hashCode()) * factor
}
