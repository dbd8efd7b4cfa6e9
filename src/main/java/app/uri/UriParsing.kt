package app.uri

import android.net.Uri

/** The uri this string names, or null (moved here from TensorOps' companion: the editor's loaders call it). */
fun String?.parseValidUri(): Uri? {
    val uriString = this
    // A result needs both a scheme and a path. Anything else, including an exception from
    // parsing, yields null.
    if (uriString == null || uriString.isBlank()) {
        return null
    }

    try {
        val uri = Uri.parse(uriString)
        val scheme = uri.getScheme()
        return if (scheme != null && !scheme.isBlank()) {
            val path = uri.getPath()
            if (path == null || path.isBlank()) {
                null
            } else {
                val pathStr = uri.getPath()!!
                // A path made only of slashes and dots is not a usable location.
                val isRootOnly = Regex("^[/.]+$").matches(pathStr)
                if (isRootOnly) null else uri
            }
        } else {
            null
        }
    } catch (e: Exception) {
        return null
    }
}
