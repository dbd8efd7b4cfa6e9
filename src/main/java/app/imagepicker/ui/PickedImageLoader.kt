/*
 * Runs the thumbnail load for one asset on the IO dispatcher and returns the resulting painter
 * state to the suspended caller.
 */
package app.imagepicker.ui

import app.media.SnapAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickedImageLoader(
    private val owner: VideoThumbnailPainter
)
{
    suspend operator fun invoke(asset: SnapAsset): ImagePainterState {
        val assetId = asset
        return withContext(Dispatchers.IO) {
            LoadThumbnailCoroutine(owner, assetId).invoke(this)
        }
    }
}
