/*
 * Turns images from content URIs, remote URLs or in-memory bitmaps into JPEG or WEBP files in app
 * storage or the shared gallery, returning a Uri to the written file or null when no file could be
 * produced. processUri and loadBitmap decode an image and pass it to saveBitmapToCache.
 * maskAndSave cuts an object out of a photo using a mask, pads it to a fixed aspect ratio and
 * writes it under filesDir/images. The gallery and cache writers can draw a scaled icon into the
 * bottom-left corner of a mutable copy, which they recycle after writing. The private visibleRect
 * extension supplies the mask bounds used for the crop.
 */
package clothe.imaging

import app.clothe.ClotheImageLoader
import app.clothe.dpToPx
import app.media.ImageCategory
import app.remoteconfig.RemoteConfigManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.calvoza.telrevel.R
import timber.log.Timber
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond its constructor dependencies, so its methods can be called in any order;
 * most generated file names come from System.currentTimeMillis.
 */
class ImageSaver constructor(
    private val context: Context,
    private val remoteConfig: RemoteConfigManager,
    private val onlineStoreImageLoader: ClotheImageLoader,
) {
    /**
     * Decodes on the IO dispatcher, capped by the remote-config maxDimension, then writes to the
     * cache; only the Object and DefaultObject categories get the watermark, and a null decode
     * yields null.
     */
    suspend fun processUri(uri: Uri, category: ImageCategory): Uri? =
        withContext(Dispatchers.IO) {
            uri.toBitmap(context, remoteConfig.maxDimension(), category)
                ?.let { saveBitmapToCache(it, category == ImageCategory.Object || category == ImageCategory.DefaultObject) }
        }

    /**
     * Not wrapped in withContext, so the cache write runs on whatever dispatcher the caller is
     * using; null when the loader returns no bitmap.
     */
    suspend fun loadBitmap(imagesUrl: String): Uri? {
        val bitmap = onlineStoreImageLoader.loadBitmap(imagesUrl)
        return bitmap?.let { saveTempBitmap(bitmap) }
    }

    fun saveTempBitmap(bitmap: Bitmap): Uri? {
        // Two calls in the same millisecond produce the same name, so the later file replaces the
        // earlier one.
        return saveBitmapToCache(bitmap, addWatermark = false, fileName = "temp_image_${System.currentTimeMillis()}.jpg")
    }

    suspend fun maskAndSave(uri: Uri, mask: Bitmap): Uri? =
        withContext(Dispatchers.IO) {
            // Passes Int.MAX_VALUE as the limit, where processUri passes the configured maximum
            // dimension.
            val srcBitmap: Bitmap? = decodeBitmap(context, uri, Int.MAX_VALUE)

            val refinedBitmap = srcBitmap?.let {
                // A failed pixel read in visibleRect falls back to the full mask area.
                val rect = mask.visibleRect() ?: Rect(0, 0, mask.width, mask.height)
                Timber.d("visibleRect: $rect -src size: ${srcBitmap.width}x${srcBitmap.height} - mask size: ${mask.width}x${mask.height}")
                // keep only the source pixels covered by the mask; fall back to the source on failure
                val srcRect = Rect(0, 0, srcBitmap.width, srcBitmap.height)
                val dstRect = Rect(0, 0, srcRect.width(), srcRect.height())
                // The first draw copies the source; the second, with DST_IN, keeps each copied
                // pixel only as far as the mask pixel over it has alpha, so fully transparent mask
                // areas become transparent.
                val full = try {
                    Bitmap.createBitmap(srcRect.width(), srcRect.height(), Bitmap.Config.ARGB_8888).also { masked ->
                        val maskCanvas = Canvas(masked)
                        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        maskCanvas.drawBitmap(srcBitmap, srcRect, dstRect, maskPaint)
                        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                        maskCanvas.drawBitmap(mask, srcRect, dstRect, maskPaint)
                    }
                } catch (e: Exception) {
                    // On failure the crop below works on the unmasked source instead.
                    srcBitmap
                }
                // Cuts out the bounding box of the mask's visible pixels; the later padding and
                // centering are measured against rect, not against the source size.
                val objectBitmap = Bitmap.createBitmap(full, rect.left, rect.top, rect.width(), rect.height())
                Timber.d("objectBitmap: ${objectBitmap.width}x${objectBitmap.height}")
                // the object fills 84% of the output along each side
                var desiredWidth = (rect.width() / 0.84f)
                var desiredHeight = (rect.height() / 0.84f)
                val desiredRatio = 0.8f; // desired width-to-height ratio of the output image
                // Grows one side so the output is exactly 0.8 wide per unit of height while still
                // holding the padded object: a 420x840 rect gives 500x1000, ratio 0.5, so width
                // becomes 800 and the output is 800x1000; an 840x420 rect gives 1000x500, ratio 2,
                // so height becomes 1250.
                if (desiredWidth / desiredHeight > desiredRatio) {
                    desiredHeight = desiredWidth / desiredRatio
                } else {
                    desiredWidth = desiredHeight * desiredRatio
                }
                Timber.d("desiredWidth: $desiredWidth, desiredHeight: $desiredHeight")

                val newBitmap = Bitmap.createBitmap(desiredWidth.toInt(), desiredHeight.toInt(), Bitmap.Config.ARGB_8888)
                val canvas = android.graphics.Canvas(newBitmap)
                val p = Paint(Paint.ANTI_ALIAS_FLAG)
                // Centers the cut-out: for the 800x1000 case above, the offsets are (800-420)/2 =
                // 190 and (1000-840)/2 = 80.
                canvas.drawBitmap(objectBitmap, (desiredWidth - rect.width()) / 2f, (desiredHeight - rect.height()) / 2f, p)
                newBitmap
            }

            refinedBitmap?.let {
                val lastSegment = uri.lastPathSegment
                // Keeps the source's last path segment if it contains a dot and appends ".jpg"
                // otherwise; with no segment, a timestamp name is used. The data itself is WEBP
                // whatever the extension says.
                val fecthFileNameOrDefault = lastSegment?.run { 
                    if (contains(".")) lastSegment else "${lastSegment}.jpg"
                } ?: "${System.currentTimeMillis()}.jpg"
                val format = Bitmap.CompressFormat.WEBP
                val dir = File(context.filesDir, "images")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // The fixed prefix means a second run on the same source segment overwrites the
                // earlier result, hence the delete.
                val file = File(dir, "refined_clothe_$fecthFileNameOrDefault")
                if (file.exists()) {
                    file.delete()
                }
                // Yields the path on success and null on IOException; the boolean from compress is
                // not checked.
                val absolutePath = try {
                    FileOutputStream(file.path).use { out ->
                        refinedBitmap.compress(format, 90, out)
                    }
                    file.path
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                // When absolutePath is null, this let evaluates to null, so withContext returns
                // null, as it does when decoding fails.
                absolutePath?.let { return@withContext Uri.fromFile(File(absolutePath)) }
            }
        }

    fun saveBitmapToGallery(bitmap: Bitmap, addWatermark: Boolean): Uri? {
        val albumName = context.getString(R.string.album_name)
        val compressFormat = Bitmap.CompressFormat.JPEG
        // The format is fixed to JPEG, so this always picks ".jpg".
        val extension = if (compressFormat == Bitmap.CompressFormat.PNG) ".png" else ".jpg"
        val watermarkedBitmap = if (addWatermark) {
            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true).apply {
                val canvas = android.graphics.Canvas(this)
                (ContextCompat.getDrawable(context, R.drawable.clothe_ai_icon_1) as Drawable)
                    .run {
                        // Scales dp sizes by bitmap width over screen width, so the icon takes the
                        // same share of the image as it would of the screen: a 2160-pixel-wide
                        // bitmap on a 1080-pixel screen doubles the 88x20 dp icon and the 8 dp
                        // padding.
                        val ratio = canvas.width.toFloat() / context.resources.displayMetrics.widthPixels
                        val iconSize = 20f.dpToPx(context) * ratio
                        val iconWidth = 88f.dpToPx(context) * ratio
                        val padding = 8f.dpToPx(context) * ratio
                        // 178 of 255 draws the icon at roughly 70% opacity.
                        alpha = 178
                        canvas.translate(padding, canvas.height - iconSize - padding)
                        setBounds(0, 0, iconWidth.toInt(), iconSize.toInt())
                        draw(canvas)
                    }
            }
        } else {
            bitmap
        }
        var imageUri: Uri? = null

        // From API 29, the entry is inserted under Pictures/<album> with IS_PENDING set, written,
        // and then unflagged so other apps see only the finished file.
        if (Build.VERSION.SDK_INT >= 29) {
            val values = buildImageValues(compressFormat).apply {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + albumName)
                put(MediaStore.Images.Media.IS_PENDING, true)
            }

            imageUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (imageUri != null) {
                // compressTo does nothing for a null stream and closes a non-null one after
                // writing.
                val os = context.contentResolver.openOutputStream(imageUri)
                watermarkedBitmap.compressTo(os, compressFormat, true)

                values.put(MediaStore.Images.Media.IS_PENDING, false)
                context.contentResolver.update(imageUri, values, null, null)

                if (addWatermark) {
                    watermarkedBitmap.recycle()
                }
            } else if (addWatermark) {
                watermarkedBitmap.recycle()
            }
        } else {
            // Before API 29, the method writes straight into a folder at the external storage
            // root, then registers the finished file with MediaStore through its DATA path.
            val imagesDir = Environment.getExternalStorageDirectory().toString() + File.separator + albumName
            val file = File(imagesDir)

            if (!file.exists()) {
                file.mkdirs()
            }

            val imageFileName = System.currentTimeMillis().toString() + extension

            try {
                val imageFile = File(file, imageFileName)
                val fos = FileOutputStream(imageFile)
                watermarkedBitmap.compressTo(fos, compressFormat, true)

                val values = buildImageValues(compressFormat).apply {
                    put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
                }

                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                if (addWatermark) {
                    watermarkedBitmap.recycle()
                }
                imageUri = fileUri(context, imageFile)
            } catch (e: IOException) {
                Timber.e(e)
            }
        }
        return imageUri
    }

    fun deleteUriFile(uri: Uri) {
        // Treats the Uri path as a local file path, which matches the file-scheme Uris that
        // maskAndSave returns.
        val file = File(uri.path ?: "")
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * compressTo swallows its own exceptions, so the IOException caught here comes mainly from
     * FileOutputStream failing to open the file.
     */
    fun saveBitmapToCache(bitmap: Bitmap, addWatermark: Boolean, fileName: String = "image_${System.currentTimeMillis()}.jpg"): Uri? {
        val compressFormat = Bitmap.CompressFormat.JPEG
        val watermarkedBitmap = if (addWatermark) {
            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true).apply {
                val canvas = android.graphics.Canvas(this)
                (ContextCompat.getDrawable(context, R.drawable.clothe_ai_icon_1) as Drawable)
                    .run {
                        val ratio = canvas.width.toFloat() / context.resources.displayMetrics.widthPixels
                        val iconSize = 20f.dpToPx(context) * ratio
                        val iconWidth = 88f.dpToPx(context) * ratio
                        val padding = 8f.dpToPx(context) * ratio
                        alpha = 178
                        canvas.translate(padding, canvas.height - iconSize - padding)
                        setBounds(0, 0, iconWidth.toInt(), iconSize.toInt())
                        draw(canvas)
                    }
            }
        } else {
            bitmap
        }
        return try {
            val file = File(context.cacheDir, fileName)
            watermarkedBitmap.compressTo(FileOutputStream(file), compressFormat, true)
            if (addWatermark) {
                watermarkedBitmap.recycle()
            }
            fileUri(context, file)
        } catch (e: IOException) {
            Timber.e(e)
            if (addWatermark) {
                watermarkedBitmap.recycle()
            }
            null
        }
    }

    companion object {
        /**
         * Quality 90 or 100 applies to lossy formats, and PNG ignores it; errors are only printed,
         * so callers cannot tell that a write failed.
         */
        private fun Bitmap.compressTo(os: OutputStream?, compressFormat: Bitmap.CompressFormat, reduceQuality: Boolean) {
            os?.run {
                try {
                    os.use {
                        compress(
                            compressFormat,
                            if (reduceQuality) 90 else 100,
                            os,
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The local string shadows the parameter and holds the MIME type; DATE_ADDED is stored in
         * seconds and DATE_TAKEN in milliseconds.
         */
        fun buildImageValues(compressFormat: Bitmap.CompressFormat): ContentValues {
            val compressFormat = if (compressFormat == Bitmap.CompressFormat.PNG) "image/png" else "image/jpeg"
            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, compressFormat)
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
            return values
        }
    }
}

// Bounds of the non-transparent pixels, or null if the pixels can't be read
private fun Bitmap.visibleRect(): Rect? {
    // A pixel counts as visible when its whole ARGB value is nonzero. Each scan stops at the first
    // hit and the next scan starts inside the bounds found so far. right and bottom are exclusive:
    // visible pixels only in columns 10–19 and rows 30–39 give Rect(10, 30, 20, 40). With no
    // visible pixel, the result is the whole bitmap.
    return try {
        val width = width
        val height = height
        val pixels = IntArray(width * height)
        getPixels(pixels, 0, width, 0, 0, width, height)

        // Row-major index, matching the stride of width passed to getPixels.
        fun isPixelVisible(x: Int, y: Int): Boolean = pixels[y * width + x] != 0

        var left = 0
        var top = 0
        var right = width
        var bottom = height

        for (x in 0 until width) {
            if ((0 until height).any { y -> isPixelVisible(x, y) }) {
                left = x
                break
            }
        }
        for (y in 0 until height) {
            if ((left until width).any { x -> isPixelVisible(x, y) }) {
                top = y
                break
            }
        }
        for (x in (width - 1) downTo left) {
            if ((top until height).any { y -> isPixelVisible(x, y) }) {
                right = x + 1
                break
            }
        }
        for (y in (height - 1) downTo top) {
            if ((left until width).any { x -> isPixelVisible(x, y) }) {
                bottom = y + 1
                break
            }
        }

        Rect(left, top, right, bottom)
    } catch (e: Exception) {
        null
    }
}
