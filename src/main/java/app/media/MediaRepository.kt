/*
 * Reads device media through MediaStore and turns it into albums and paged assets. queryAlbums
 * runs one ContentResolver query for the chosen media type. It groups the rows by bucket name into
 * albums, sorts them by size and appends one combined album. pagedMediaByAlbum wraps a paging
 * source in a Pager and exposes its flow. The companion projections fix the column order that the
 * index-based reads depend on.
 */
package app.media

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import com.calvoza.telrevel.R
import media.MediaPagingSource

class MediaRepository(val context: Context) {

    /**
     * Runs the ContentResolver query on the calling thread and blocks until every row has been
     * read.
     */
    fun queryAlbums(type: MediaType): List<SnapAlbum> {
        val collection = when (type) {
            MediaType.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // The Files collection holds all media kinds, so the selection below limits rows to
            // images and videos.
            MediaType.PHOTO_AND_VIDEO -> MediaStore.Files.getContentUri("external")
        }

        val projection = ALBUM_PROJECTION
        // Rows come back newest first, so the first item in each group below is its newest, and
        // that item becomes the thumbnail.
        val sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC"

        val cursor = if (type == MediaType.PHOTO_AND_VIDEO) {
            val selection = "${MediaStore.MediaColumns.SIZE} > 0 AND " +
                    "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)"
            val selectionArgs = arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
            )

            context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder,
                null
            )
        } else {
            // The size filter is added only on Q and later; older versions exclude by MIME type
            // alone.
            val selection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "${MediaStore.MediaColumns.SIZE} > 0 AND ${MediaStore.MediaColumns.MIME_TYPE} != ?"
            } else {
                "${MediaStore.MediaColumns.MIME_TYPE} != ?"
            }
            val selectionArgs = arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff") ?: "")

            context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                sortOrder,
                null
            )
        }

        // A null cursor yields no albums, so the result is then just the combined album with a
        // count of 0.
        val albums = cursor?.use {
            val idCol = it.getColumnIndexOrThrow(projection[0])
            val nameCol = it.getColumnIndexOrThrow(projection[1])
            val dateCol = it.getColumnIndexOrThrow(projection[2])

            // toList reads every row while use still holds the cursor open, since the cursor is
            // closed when use returns.
            generateSequence { if (it.moveToNext()) it else null }
                .map { c ->
                    Media(
                        albumName = c.getString(nameCol) ?: "",
                        uri = ContentUris.withAppendedId(collection, c.getLong(idCol)),
                        dateAddedSecond = c.getLong(dateCol)
                    )
                }
                .toList()
                .groupBy { m -> m.albumName.trim() }
                .map { m -> SnapAlbum(
                    id = m.key,
                    name = m.key.ifEmpty {
                        context.getString(R.string.picker_fragment_albums_recent)
                    },
                    thumbnailUri = m.value.firstOrNull()?.uri,
                    imageCount = m.value.size
                ) }
                .sortedWith(compareByDescending { a -> a.imageCount })
                .filter { a -> a.imageCount > 0 }
        } ?: emptyList()

        // PHOTO_AND_VIDEO reuses the all-photos label.
        val absLabel = when (type) {
            MediaType.PHOTO -> context.getString(R.string.picker_fragment_albums_all_photos)
            MediaType.VIDEO -> context.getString(R.string.gallery_screen_albums_all_videos)
            MediaType.PHOTO_AND_VIDEO -> context.getString(R.string.picker_fragment_albums_all_photos)
        }
        // Album that covers every other album, appended last
        val absoluteAlbum = SnapAlbum(
            id = "-1000L",
            name = absLabel,
            thumbnailUri = albums.firstOrNull()?.thumbnailUri,
            imageCount = albums.sumOf { a -> a.imageCount }
        )

        // The combined album takes its thumbnail from the largest album's newest item, which is
        // not necessarily the newest item overall. Its count is the sum of all album counts, so
        // albums of 5 and 3 give 8.
        return albums + absoluteAlbum
    }

    /**
     * Pager calls the factory again each time the source is invalidated, so every generation gets
     * a new MediaQuery. Pages hold 60 items, with placeholders enabled.
     */
    fun pagedMediaByAlbum(
        albumId: String,
        type: MediaType,
    ): Flow<PagingData<SnapAsset>> {
        val config = PagingConfig(
            pageSize = 60,
            enablePlaceholders = true
        )
        return Pager(config = config) {
            MediaPagingSource(MediaQuery(this, albumId, type))
        }.flow
    }

    companion object {
        /**
         * Each projection appends columns to the one before it. MEDIA_PROJECTION therefore reads,
         * in order: id, display name, date taken, duration, media type.
         */
        val BASE_PROJECTION = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_TAKEN
        )
        val DURATION_PROJECTION = BASE_PROJECTION + arrayOf(MediaStore.Video.VideoColumns.DURATION)

        val MEDIA_PROJECTION = DURATION_PROJECTION + arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE)
        /**
         * queryAlbums looks these columns up by position (0 id, 1 bucket name, 2 date added), so
         * their order must stay as it is.
         */
        val ALBUM_PROJECTION = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_ADDED
        )
    }
}
