/*
 * Holds one album-query row: album name, content URI and seconds added.
 */
package app.media

import android.net.Uri

data class Media(
    val albumName: String,
    val uri: Uri,
    val dateAddedSecond: Long
)
