/*
 * Runs the pick pipeline for one clothe image and reports each stage through
 * viewModel.selectionState. The image is first converted by fileManager, then checked by
 * appRepository.prepareImage. Depending on the result, the run ends in a failure, in a rejection
 * with a warning dialog on viewModel.dialogState, or in a PickClotheSuccess. Before the success
 * state, the image may be masked and is then given a category. Each return path leaves exactly one
 * final state after ProcessingPickImage.
 */
package app.imagepicker.ui

import android.net.Uri
import util.convertBase64ToBitmap as decodeBase64Bitmap
import app.media.ImageCategory
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import imagepicker.PickClotheSuccess
import imagepicker.PickErrorType
import imagepicker.PickNsfwRejected
import imagepicker.PickerWarningState
import imagepicker.ProcessPickFailed
import imagepicker.ProcessingPickImage
import kotlinx.coroutines.flow.update
import app.util.orFalse

/** Validates a picked clothe image, applies its mask and detects its category. */
internal class ClotheProcessCoroutine(
    private val viewModel: ImagePickerViewModel,
    private val imageUri: Uri,
) {
    suspend fun run() {
        val selectionState = viewModel.selectionState
        val fileManager = viewModel.fileManager
        // The processing state is published before any work starts, and every later branch
        // replaces it with its outcome.
        selectionState.update { ProcessingPickImage(imageUri) }

        // If processUri yields null, the run stops with UnknownError and no request is made.
        val processedFileUri = fileManager.processUri(imageUri, ImageCategory.CLOTHE) ?: run {
            selectionState.update {
                ProcessPickFailed(imageUri, PickErrorType.UnknownError)
            }
            return
        }

        when (val result = viewModel.appRepository.prepareImage(processedFileUri)) {
            is ErrorResult ->
                selectionState.update {
                    ProcessPickFailed(
                        imageUri,
                        when (result.errorCode) {
                            // Only these two error codes get their own type; any other code falls
                            // to UnknownError.
                            1500 -> PickErrorType.ServerError
                            1600 -> PickErrorType.NetworkError
                            else -> PickErrorType.UnknownError
                        },
                    )
                }

            is SuccessResult -> {
                val validationResult = result.data

                // The NSFW check runs before the clothes check, so an NSFW image that is also not
                // clothing gets the NSFW dialog.
                if (validationResult.isNSFW.orFalse()) {
                    selectionState.update {
                        PickNsfwRejected
                    }
                    viewModel.dialogState.update {
                        PickerWarningState(
                            R.string.sorry,
                            R.string.nsfw_restriction_message,
                            null,
                            containsNsfwContent = true,
                        )
                    }
                    return
                }

                // The non-clothing rejection reuses PickNsfwRejected, so only the dialog's text
                // and containsNsfwContent = false tell it apart from the NSFW case.
                if (!validationResult.isClothes) {
                    selectionState.update {
                        PickNsfwRejected
                    }
                    viewModel.dialogState.update {
                        PickerWarningState(
                            R.string.not_recognized,
                            R.string.photo_not_recognized_as_clothe_good_to_stock_image,
                            null,
                            containsNsfwContent = false,
                        )
                    }
                    return
                }

                // When a mask is present, it is decoded from base64 and applied to a new saved
                // file, and the unmasked processed file is deleted only if maskAndSave returned a
                // uri. With no mask, or a null result from maskAndSave, processedFileUri is kept
                // and used unchanged.
                val finalUri =
                    validationResult.mask
                        ?.let {
                            fileManager.maskAndSave(processedFileUri, decodeBase64Bitmap(it))
                        }?.also {
                            fileManager.deleteUriFile(processedFileUri)
                        } ?: processedFileUri

                // The detected category is preferred, and the default category is used only when
                // detection returns null.
                val category =
                    viewModel.appRepository.detectClotheCategory(finalUri)
                        ?: viewModel.filterRepository.buildDefaultCategoryResponse()

                // The run fails only when both the detected category and the default category are
                // null.
                if (category == null) {
                    selectionState.update {
                        ProcessPickFailed(imageUri, PickErrorType.UnknownError)
                    }
                    return
                }

                // The clothe points at finalUri, which is the masked file whenever masking
                // produced one.
                val clothe =
                    Clothe(
                        finalUri.toString(),
                        category,
                        validationResult
                    )
                selectionState.update {
                    PickClotheSuccess(clothe)
                }
            }
        }
    }
}
