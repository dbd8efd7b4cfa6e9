/*
 * Saves an outfit's result image to the cache, applying the same premium and watermark rule, and
 * returns its Uri. Any exception, including a null forced by !!, returns null.
 */
package app.repository

import android.net.Uri
import clothe.imaging.ImageSaver
import clothe.imaging.loadBitmap
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.flow.first

internal suspend fun AppRepository.loadOutfitResultUri(outfit: Outfit): Uri? =
    try {
        val enabledWatermark = if (dataStore.isPremium()) false else dataStore.isWatermarkEnabled.first()
        val bitmap = loadBitmap(context, outfit.resultUrl)!!
        fileManager.saveBitmapToCache(bitmap, enabledWatermark)!!
    } catch (e: Exception) {
        null
    }
