/*
 * Maps one cursor row to a MediaItem, reading id, name and size at fixed column indices; a NULL
 * name becomes empty, and the URI is baseUri with the id appended.
 */
package app.media

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri

internal class MediaRowMapper(
    val idIndex: Int,
    val baseUri: Uri,
    val nameIndex: Int,
    val sizeIndex: Int,
) : (Cursor) -> MediaItem {
    override fun invoke(row: Cursor): MediaItem {
        val id = row.getLong(idIndex)
        val name = (if (row.isNull(nameIndex)) null else row.getString(nameIndex)) ?: ""
        val size = row.getLong(sizeIndex)
        val uri = ContentUris.withAppendedId(baseUri, id)
        return MediaItem(name, uri, size)
    }
}
