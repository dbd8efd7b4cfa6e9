/*
 * Stores the detected image URL, loads it through the file manager, and publishes ImageSuccess
 * with the loaded value, or ImageResult.None when loading returns null.
 */
package app.clothe

import app.util.Logger2
import kotlinx.coroutines.flow.update

suspend fun ClotheViewModel.loadDetectedImageResult(imageUrl: String) {
    detectedImageUrl = imageUrl
    val uri = fileManager.loadBitmap(imageUrl)
    if (uri != null) {
        Logger2.log("loadDetectedImage: $uri")
        detectState.update {
            ImageSuccess(uri)
        }
    } else {
        detectState.update {
            ImageResult.None
        }
    }
}
