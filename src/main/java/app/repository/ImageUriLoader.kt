/*
 * Downloads the bitmap at url and saves it to the gallery, watermarking it only for non-premium
 * users with the watermark setting on. Any exception, including a null forced by !!, becomes
 * ErrorResult(400, e).
 */
package app.repository

import clothe.imaging.ImageSaver
import app.network.api.ApiResult
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import clothe.imaging.loadBitmap
import kotlinx.coroutines.flow.first

internal suspend fun AppRepository.loadImageUri(url: String): ApiResult<*> =
    try {
        val enabledWatermark = if (dataStore.isPremium()) false else dataStore.isWatermarkEnabled.first()
        val bitmap = loadBitmap(context, url)!!
        val uri = fileManager.saveBitmapToGallery(bitmap, enabledWatermark)!!
        SuccessResult(uri)
    } catch (e: Exception) {
        ErrorResult(400, e)
    }
