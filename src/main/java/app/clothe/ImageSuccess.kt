/*
 * Successful ImageResult carrying the image Uri, with a shortened toString.
 */
package app.clothe

import android.net.Uri

data class ImageSuccess(
    val imageUri: Uri,
): ImageResult() {
    override fun toString(): String = "Success(imageUri=$imageUri)"
}
