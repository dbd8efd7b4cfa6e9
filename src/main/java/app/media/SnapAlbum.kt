/*
 * Album entry: id, display name, optional thumbnail URI, item count.
 */
package app.media

import android.net.Uri

data class SnapAlbum(
    val id: String,
    val name: String,
    val thumbnailUri: Uri?,
    val imageCount: Int
)
