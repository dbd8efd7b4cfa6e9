/*
 * ScreenState success value carrying a url; two instances are equal, and hash the same, exactly
 * when their url strings are equal.
 */
package app.editor2

class UrlSuccess(
    val url : String,
) : ScreenState() {
    override fun hashCode() : Int = url.hashCode()

    override fun toString() : String = "Success(url=$url)"

    override fun equals(other : Any?) : Boolean {
        if (this === other) return true
        else if (other !is UrlSuccess) return false

        return url == other.url
    }
}
