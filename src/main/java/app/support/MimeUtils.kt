/*
 * Holds a y_2 value built over an empty array, and an extension that looks up a MIME type from a
 * URL's file extension.
 */
package app.support

import Pa.y_2
import android.webkit.MimeTypeMap

val emptyEntries = y_2(ArrayList<String>(20).toTypedArray())

fun MimeTypeMap.mimeTypeFromUrl(uri: String?): String? {
    if (uri.isNullOrBlank()) return null
    // The fragment is cut first, then the query, so "dir/clip.mp4?t=3#x" becomes "dir/clip.mp4"
    // and gives the extension "mp4".
    val cleaned = uri.substringBefore('#').substringBefore('?')
    val fileName = cleaned.substringAfterLast('/', cleaned)
    val ext = fileName.substringAfterLast('.', "")
    return getMimeTypeFromExtension(ext)
}

// Only requires a non-null receiver; it does nothing else.
fun w9.g_2.checkMetadata() {
}
