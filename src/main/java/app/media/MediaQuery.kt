/*
 * Loads one page of MediaStore rows, newest DATE_ADDED first, and turns them into SnapAsset
 * values; PagingSource calls it as (limit, offset). invoke chooses a collection URI and projection
 * from mediaType, builds a SQL selection from bucketId, runs the query, then maps each cursor row.
 * On Android Q and later, offset, limit and sort go into a query Bundle; older builds append them
 * to the sort-order string. Column positions come from the projection's order: id, name and date
 * taken, then optional duration and media-type columns.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.os.bundleOf

/**
 * bucketId "-1000L" applies no bucket filter, an empty bucketId matches rows whose
 * bucket_display_name is NULL, and any other value must equal bucket_display_name exactly.
 */
internal class MediaQuery(
    val provider: MediaRepository,
    val bucketId: String,
    val mediaType: MediaType,
) : (Int, Int) -> List<SnapAsset> {
    override fun invoke(limit: Int, offset: Int): List<SnapAsset> {
        val items = mutableListOf<SnapAsset>()
        val collection = when (mediaType) {
            MediaType.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            // The Files collection holds every kind of file, so the PHOTO_AND_VIDEO selections
            // below always restrict media_type to image or video.
            MediaType.PHOTO_AND_VIDEO -> MediaStore.Files.getContentUri("external")
        }
        val projection = when (mediaType) {
            MediaType.PHOTO -> MediaRepository.BASE_PROJECTION
            MediaType.VIDEO -> MediaRepository.DURATION_PROJECTION
            MediaType.PHOTO_AND_VIDEO -> MediaRepository.MEDIA_PROJECTION
        }
        var selection: String? = null
        var selectionArgs: Array<String>? = null

        when (mediaType) {
            MediaType.PHOTO, MediaType.VIDEO -> {
                // orEmpty keeps the bound argument non-null when the map has no entry for "tiff".
                val tiff = MimeTypeMap.getSingleton().getMimeTypeFromExtension("tiff").orEmpty()
                // This branch tests "-1000L" before the empty check, and the PHOTO_AND_VIDEO
                // branch tests them the other way round; both give the same result because
                // "-1000L" is never empty.
                if (bucketId != "-1000L") {
                    if (bucketId.isEmpty()) {
                        selection = "bucket_display_name IS NULL AND mime_type != ?"
                        selectionArgs = arrayOf(tiff)
                    } else {
                        selection = "bucket_display_name = ? AND mime_type != ?"
                        selectionArgs = arrayOf(bucketId, tiff)
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    selection = "mime_type != ?"
                    selectionArgs = arrayOf(tiff)
                }
            }
            MediaType.PHOTO_AND_VIDEO -> {
                if (bucketId.isEmpty()) {
                    selection = "bucket_display_name IS NULL AND media_type IN (?, ?)"
                    selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                } else if (bucketId != "-1000L") {
                    selection = "bucket_display_name = ? AND media_type IN (?, ?)"
                    selectionArgs = arrayOf(bucketId, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                } else {
                    selection = "media_type IN (?, ?)"
                    selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                }
            }
        }

        // On older builds, limit 60 and offset 120 produce the sort string "date_added DESC LIMIT
        // 60 OFFSET 120".
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val args = bundleOf(
                ContentResolver.QUERY_ARG_OFFSET to offset,
                ContentResolver.QUERY_ARG_LIMIT to limit,
                ContentResolver.QUERY_ARG_SORT_COLUMNS to arrayOf(MediaStore.Images.Media.DATE_ADDED),
                ContentResolver.QUERY_ARG_SORT_DIRECTION to ContentResolver.QUERY_SORT_DIRECTION_DESCENDING,
                ContentResolver.QUERY_ARG_SQL_SELECTION to selection,
                ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS to selectionArgs,
            )
            provider.context.contentResolver.query(collection, projection, args, null)
        } else {
            provider.context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.Images.Media.DATE_ADDED} DESC LIMIT $limit OFFSET $offset",
                null,
            )
        }

        // A null cursor leaves items empty; use closes the cursor even if mapping throws.
        cursor?.use { row ->
            val idIndex = row.getColumnIndexOrThrow(projection[0])
            val nameIndex = row.getColumnIndexOrThrow(projection[1])
            val dateTakenIndex = row.getColumnIndexOrThrow(projection[2])
            // The duration index is looked up only when the projection has a fourth entry, and
            // getColumnIndexOrThrow throws if that column is absent from the cursor.
            val durationIndex = projection.getOrNull(3)?.let { row.getColumnIndexOrThrow(it) }
            // With no fifth projection entry this falls back to column 0, and it is read only in
            // the PHOTO_AND_VIDEO branches.
            val mediaTypeIndex = projection.getOrNull(4)?.let { row.getColumnIndexOrThrow(it) } ?: 0
            while (row.moveToNext()) {
                val id = row.getLong(idIndex)
                // A NULL date taken stays null, while a NULL name becomes an empty string.
                val dateTaken = if (row.isNull(dateTakenIndex)) null else row.getLong(dateTakenIndex)
                val name = (if (row.isNull(nameIndex)) null else row.getString(nameIndex)) ?: ""

                var duration = 0L

                val contentUri = when (mediaType) {
                    MediaType.PHOTO -> {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    MediaType.VIDEO -> {

                        if (durationIndex != null && !row.isNull(durationIndex)) {
                            duration = row.getLong(durationIndex)
                        }

                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    MediaType.PHOTO_AND_VIDEO -> {

                        val isImageType = row.getInt(mediaTypeIndex) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE

                        if (durationIndex != null && !row.isNull(durationIndex)) {
                            duration = row.getLong(durationIndex)
                        }

                        when {
                            isImageType -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            // A media_type that is neither image nor video gives a null URI, and
                            // the check below then drops that row.
                            row.getInt(mediaTypeIndex) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        }
                    }
                }

                val assetType = when (mediaType) {
                    MediaType.PHOTO -> AssetType.PHOTO
                    MediaType.VIDEO -> AssetType.VIDEO
                    MediaType.PHOTO_AND_VIDEO -> {
                        // Any type other than image counts as VIDEO here, but rows that are
                        // neither type have already received a null contentUri and are skipped.
                        val isImageType = row.getInt(mediaTypeIndex) == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        if (isImageType) AssetType.PHOTO else AssetType.VIDEO
                    }
                }

                if (contentUri != null) {
                    // The URI uses the type-specific collection rather than the Files one; for
                    // example, image id 42 yields the Images external URI followed by "/42".
                    val uri = ContentUris.withAppendedId(contentUri, id)
                    items += SnapAsset(id, uri, name, dateTaken, duration, assetType)
                }
            }
        }

        return items
    }


}
