package app.media

import android.net.Uri

/** A device media row as MediaRowMapper reads it. */
data class MediaItem(val name: String, val uri: Uri, val size: Long)
