/*
 * Sends a picture to the remote API to get a clothing category back. `categorize` first reads the
 * wardrobe settings from remote config, or uses a 512 size limit and 0.4 quality when none parse.
 * It then decodes the image and shrinks it so neither side exceeds the limit. Next it
 * JPEG-compresses and Base64-encodes the bytes and posts them with size metadata through the
 * owner's `apiService`. It returns null when decoding or compression fails, and otherwise the
 * response body.
 */
package app.repository

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import app.remoteconfig.RemoteConfigManager
import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse
import timber.log.Timber
import androidx.core.graphics.scale
import clothe.imaging.decodeBitmap
import com.calvoza.telrevel.data.remote.config.model.WardrobeConfig
import java.io.ByteArrayOutputStream

class CategorizeImageAction(private val owner: AppRepository, private val imageUri: Uri) {
    suspend fun categorize(): ClothCategoryResponse? {
        val wardrobeConfig =
            owner.remoteConfig.parseConfig(
                WardrobeConfig::class.java,
                RemoteConfigManager.getInstance().getString("WARDROBE_CONFIG")
            )
                ?: WardrobeConfig(512, 0.4f)
        val imageSizeLimit = wardrobeConfig.maxCategorizingSize
        var imageBitmap =
            decodeBitmap(owner.context, imageUri, imageSizeLimit) ?: return null


        // Scaling keeps the aspect ratio. With a 512 limit, a 2048x1024 image (ratio 2.0) becomes
        // 512x256, and a 1000x2000 image (ratio 0.5) becomes 256x512.
        if (imageBitmap.width > imageSizeLimit || imageBitmap.height > imageSizeLimit) {
            val aspectRatio = imageBitmap.width.toFloat() / imageBitmap.height
            val (newWidth, newHeight) = if (aspectRatio > 1) {
                imageSizeLimit to (imageSizeLimit / aspectRatio).toInt()
            } else {
                (imageSizeLimit * aspectRatio).toInt() to imageSizeLimit
            }
            imageBitmap =
                imageBitmap.scale(
                    newWidth,
                    newHeight,
                    filter = true
                )
        }

        // The config holds quality as a fraction, so 0.4 becomes JPEG quality 40.
        val maxQuality = (wardrobeConfig.maxCategorizingQuality * 100).toInt()

        val compressedBytes: ByteArray = ByteArrayOutputStream().let { output ->
            if (!imageBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    maxQuality,
                    output
                )
            ) {
                return null
            }
            val bytes = output.toByteArray()
            Timber.d("imageSize: ${imageBitmap.width}x${imageBitmap.height} | fileSize: ${bytes.size}")
            bytes
        }

        val base64Image = Base64.encodeToString(compressedBytes, Base64.NO_WRAP)

        // Decoded size of the Base64 text: 3 bytes per 4 chars, minus the trailing '=' padding
        val trimmedBase64 = base64Image.trim()
        // For example, 100 compressed bytes encode to 136 characters ending in two '=' pads, so
        // 136 * 3 / 4 - 2 = 100.
        val imageSize = trimmedBase64.length * 3 / 4 - trimmedBase64.reversed().takeWhile { it == '=' }.length
        val webpImageSize = "${imageBitmap.width}x${imageBitmap.height}"

        Timber.d("ApiCall: categorizeClothe")
        Timber.d("base64: $base64Image - fileSize: $imageSize - webpImageSize: $webpImageSize - wardrobeConfig: $wardrobeConfig")
        // The same decoded size goes out as both `fileSize` and `clientWebpImageFileSize`, and the
        // width-by-height string as `webpImage`. A null body yields null.
        return owner.apiService.categorizeClothes(
            base64Image = base64Image,
            fileSize = imageSize,
            clientMaxFileSize = wardrobeConfig.maxCategorizingQuality,
            webpImage = webpImageSize,
            clientWebpImageFileSize = imageSize,
            null,
        ).body()
    }
}
