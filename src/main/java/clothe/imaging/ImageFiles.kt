package clothe.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.media.ImageCategory
import java.io.File

/**
 * Decodes the image at [uri] (a file or content uri), subsampled by powers of two while its longer
 * side stays at least [maxSize]; null when it can't be read or decoded.
 */
fun decodeBitmap(context: Context, uri: Uri, maxSize: Int): Bitmap? = try {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    var sampleSize = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSize) sampleSize *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
} catch (e: Exception) {
    null
}

/** The image at this uri, scaled down so that neither side exceeds [maxDimension]. */
fun Uri.toBitmap(context: Context, maxDimension: Int, category: ImageCategory): Bitmap? {
    val bitmap = decodeBitmap(context, this, maxDimension) ?: return null
    val scale = maxDimension.toFloat() / maxOf(bitmap.width, bitmap.height)
    if (scale >= 1f) return bitmap
    return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
}

/**
 * The uri of a file the app wrote: a file uri, since its readers (the photo checks, deleteUriFile)
 * take the uri's path as the file's path.
 */
@Suppress("UNUSED_PARAMETER")
fun fileUri(context: Context, file: File): Uri = Uri.fromFile(file)
