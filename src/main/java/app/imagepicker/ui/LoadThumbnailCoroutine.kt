/*
 * Loads a thumbnail bitmap for one video asset and wraps it as a painter state. It marks the owner
 * as loading first, then turns any exception into an error state instead of throwing it.
 */
package app.imagepicker.ui

import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import app.media.SnapAsset
import kotlinx.coroutines.CoroutineScope

class LoadThumbnailCoroutine(
    private val owner: VideoThumbnailPainter,
    private val request: SnapAsset
) : Function1<CoroutineScope, ImagePainterState>
{
    /**
     * Makes blocking content-resolver calls, which is why PickedImageLoader runs it on the IO
     * dispatcher. The scope parameter is not read.
     */
    override fun invoke(scope: CoroutineScope): ImagePainterState {
        try {
            owner.updateState(ImagePainterState.Loading)
            val sizeState = owner.size
            val context = owner.context
            val assetId = request
            try {
                val bitmap = if (Build.VERSION.SDK_INT >= 29) {
                    val metrics = context.resources.displayMetrics
                    val width = metrics.widthPixels
                    // On API 29 and above the square edge follows the screen width. On a
                    // 1080-pixel-wide display, SMALL asks for 360x360 and LARGE for 1080x1080.
                    val thumbSize = when (sizeState) {
                        ThumbnailSize.SMALL -> width / 3
                        ThumbnailSize.LARGE -> width
                    }
                    context.contentResolver.loadThumbnail(assetId.uri, Size(thumbSize, thumbSize), null)
                } else {
                    // Older releases use the legacy thumbnail kinds, which are looked up by the
                    // asset's numeric id rather than its URI.
                    val kind = when (sizeState) {
                        ThumbnailSize.SMALL -> MediaStore.Video.Thumbnails.MINI_KIND
                        ThumbnailSize.LARGE -> MediaStore.Video.Thumbnails.FULL_SCREEN_KIND
                    }
                    MediaStore.Video.Thumbnails.getThumbnail(context.contentResolver, assetId.id, kind, null)
                }
                // A null bitmap throws here, and the catch below returns that as an ErrorResult.
                return SuccessResult(BitmapPainter(bitmap!!.asImageBitmap(), filterQuality = FilterQuality.Low))
            } catch (e: Exception) {
                e.printStackTrace()
                // A missing exception message becomes an empty string.
                return ErrorResult(e.message ?: "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ErrorResult(e.message ?: "")
        }
    }
}
