package app.repository

import clothe.imaging.ImageSaver
import app.network.api.ApiResult
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.first

/**
 * A null bitmap or saved uri throws at !! and becomes a 400 error.
 */
internal suspend fun AppRepository.loadImageUri(url: String): ApiResult<*> =
    try {
        // Premium users never get a watermark; others follow the stored setting.
        val enabledWatermark = if (dataStore.isPremium()) false else dataStore.isWatermarkEnabled.first()
        val bitmap = c_2.r(context, url)!!
        val uri = ImageSaver.saveBitmapToGallery(fileManager, bitmap, enabledWatermark)!!
        SuccessResult(uri)
    } catch (e: Exception) {
        ErrorResult(400, e)
    }
