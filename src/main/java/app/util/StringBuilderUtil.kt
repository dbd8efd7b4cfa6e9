package app.util

/** String concatenation as the WebView set-up builds its user agent. */
object StringBuilderUtil {
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
