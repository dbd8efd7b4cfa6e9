/*
 * Re-uploads the image of a locally created clothe. prepareImage returns a ClotheValidationResult
 * that supplies the new image id and type, and the updated copy is written through the clothe DAO
 * before it is returned.
 */
package app.repository

import android.net.Uri
import app.clothe.dao.WriteTask
import app.logging.Logger
import app.network.api.SuccessResult
import androidx.room.CoroutinesRoom as WithContext
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ClotheValidationResult
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.toEntity
import com.calvoza.telrevel.data.model.toSourceType

internal suspend fun AppRepository.reuploadClothe(
    clothe: Clothe,
    reupload: Boolean,
    imageUri: Uri?,
): Clothe? {
    // Server clothes, calls with reupload false and calls with a null imageUri all get the input
    // back unchanged. Null comes back only when preparation fails or yields no validation result.
    if (clothe.isServerData || !reupload) return clothe
    val uri = imageUri ?: return clothe

    Logger.instance.debug("AppRepository: re-upload clothe image")

    val result = prepareImage(uri)
    if (result !is SuccessResult) return null

    val validation = result.data as ClotheValidationResult? ?: return null
    val type = validation.clothesType
    // When no type is detected, both sourceType and clothType fall back to TOP.
    val sourceType = type?.toSourceType() ?: SourceType.TOP
    val uploadedId = validation.imageId
    val clotheType = type ?: ClothType.TOP

    val now = System.currentTimeMillis()
    val updated =
        clothe.copy(
            imageId = uploadedId,
            clothType = clotheType,
            sourceType = sourceType,
            updatedAt = now,
        )
    val dao = clotheDao
    // The write runs inside a Room transaction (second argument true), so the returned copy
    // matches the stored row.
    WithContext.execute(dao.db, true, WriteTask(dao, updated.toEntity(), 1))
    return updated
}
