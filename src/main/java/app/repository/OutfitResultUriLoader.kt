package app.repository

import android.net.Uri
import clothe.imaging.ImageSaver
import com.bumptech.glide.c_2
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.flow.first

/**
 * Any failure, including a null bitmap or failed cache save, yields null.
 */
internal suspend fun AppRepository.loadOutfitResultUri(outfit: Outfit): Uri? =
    try {
        val enabledWatermark = if (dataStore.isPremium()) false else dataStore.isWatermarkEnabled.first()
        val bitmap = c_2.r(context, outfit.resultUrl)!!
        ImageSaver.saveBitmapToCache(fileManager, bitmap, enabledWatermark)!!
    } catch (e: Exception) {
        null
    }
