/*
 * Re-uploads an expired local portrait with uploadPortraitImage. On success it persists a copy
 * with the new image id and the current time through portraitDao.
 */
package app.repository

import android.net.Uri
import app.util.Logger2
import app.network.api.SuccessResult
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.toEntity

internal suspend fun AppRepository.reuploadPortraitImage(
    portrait: Portrait,
    isExpired: Boolean,
    uri: Uri?
): Portrait? {
    // Server portraits and unexpired ones skip the upload entirely.
    if (portrait.isServerData || !isExpired) return portrait
    val safeUri = uri ?: return portrait
    Logger2.d("AppRepository: re-upload portrait image")
    // Failure, a wrong payload type or a missing imageId all return null.
    val result = uploadPortraitImage(safeUri) as? SuccessResult<*> ?: return null
    val validationResult = result.data as? ModelValidationResult ?: return null
    val imageId = validationResult.imageId ?: return null
    val updated = portrait.copy(
        imageId = imageId,
        updatedAt = System.currentTimeMillis()
    )
    portraitDao.updateWithEvent(updated.toEntity())
    return updated
}
