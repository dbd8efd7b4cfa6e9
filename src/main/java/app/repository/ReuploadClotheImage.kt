/*
 * Re-validates an expired, locally stored clothe image with prepareImage. On success it stores a
 * copy with the new image id, clothe type, source type and timestamp through clotheDao and returns
 * that copy.
 */
package app.repository

import android.net.Uri
import app.util.Logger2
import app.network.api.SuccessResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ClotheValidationResult
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.toEntity
import com.calvoza.telrevel.data.model.toSourceType

internal suspend fun AppRepository.reuploadClotheImage(
    clothe: Clothe?,
    isExpired: Boolean,
    uri: Uri?
): Clothe? {
    clothe ?: return null
    // Server-side clothes and unexpired ones are returned unchanged without any network call.
    if (clothe.isServerData || !isExpired) return clothe
    val safeUri = uri ?: return clothe
    Logger2.d("AppRepository: re-upload lower clothe image")
    // A non-success result or an unexpected payload type yields null rather than the stale clothe.
    val result = prepareImage(safeUri) as? SuccessResult<*> ?: return null
    val validationResult = result.data as? ClotheValidationResult ?: return null
    // If the server reports no type, both sourceType and clothType default to TOP.
    val sourceType = validationResult.clothesType?.toSourceType() ?: SourceType.TOP
    val updated = clothe.copy(
        imageId = validationResult.imageId,
        clothType = validationResult.clothesType ?: ClothType.TOP,
        sourceType = sourceType,
        updatedAt = System.currentTimeMillis()
    )
    clotheDao.updateWithEvent(updated.toEntity())
    return updated
}
