/*
 * Runs the pick pipeline for one portrait and reports each stage through viewModel.selectionState.
 * The portrait is converted by fileManager and uploaded with appRepository.uploadPortraitImage.
 * The result can end the run with a failure, an NSFW rejection, or a validation dialog on
 * viewModel.dialogState. If there is no validation error, the portrait is saved and PickSuccess is
 * published. viewModel.portrait is cleared at the start and set again only in the non-error
 * validation branch, so callers can read it after a warning dialog.
 */
package app.imagepicker.ui

import android.net.Uri
import app.media.ImageCategory
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.ModelValidationError
import com.calvoza.telrevel.data.model.Portrait
import imagepicker.PickErrorType
import imagepicker.PickNsfwRejected
import imagepicker.PickSuccess
import imagepicker.PickerWarningState
import imagepicker.ProcessPickFailed
import imagepicker.ProcessingPickImage
import kotlinx.coroutines.flow.update
import app.util.orFalse

/** Uploads and validates a picked portrait, then saves it. */
internal class PortraitProcessCoroutine(
    private val viewModel: ImagePickerViewModel,
    private val imageUri: Uri,
) {
    suspend fun run() {
        val selectionState = viewModel.selectionState
        val fileManager = viewModel.fileManager
        // Clearing the portrait first keeps a value from an earlier pick from surviving a failure
        // or rejection in this run.
        viewModel.portrait = null

        selectionState.update { ProcessingPickImage(imageUri) }

        // If processUri yields null, the run stops with UnknownError and nothing is uploaded.
        val processedFileUri = fileManager.processUri(imageUri, ImageCategory.PORTRAIT) ?: run {
            selectionState.update {
                ProcessPickFailed(imageUri, PickErrorType.UnknownError)
            }
            return
        }

        when (val result = viewModel.appRepository.uploadPortraitImage(processedFileUri)) {
            is ErrorResult ->
                selectionState.update {
                    ProcessPickFailed(
                        imageUri,
                        when (result.errorCode) {
                            // Any error code other than these two maps to UnknownError.
                            1500 -> PickErrorType.ServerError
                            1600 -> PickErrorType.NetworkError
                            else -> PickErrorType.UnknownError
                        },
                    )
                }

            is SuccessResult -> {
                val modelValidationResult = result.data

                // The NSFW check comes before the errorCode mapping, so an NSFW result always
                // shows the NSFW dialog instead of a validation dialog.
                if (modelValidationResult.isNSFW.orFalse()) {
                    selectionState.update { PickNsfwRejected }
                    viewModel.dialogState.update {
                        PickerWarningState(
                            title = R.string.sorry,
                            content = R.string.nsfw_restriction_model_content,
                            negativeButton = null,
                            containsNsfwContent = true,
                        )
                    }
                    return
                }

                // A null mapping means there is no validation issue, so the let block is skipped
                // and the flow goes on to savePortrait.
                val validationError =
                    ModelValidationError.from(modelValidationResult.errorCode)

                // The selection state becomes PickNsfwRejected for both error and non-error
                // validation results, and the dialog texts and button come from the mapped error.
                validationError?.let {
                    selectionState.update { PickNsfwRejected }
                    viewModel.dialogState.update {
                        PickerWarningState(
                            title = validationError.errorTitle,
                            content = validationError.message,
                            negativeButton = validationError.negativeButtonTitle,
                            containsNsfwContent = false,
                        )
                    }
                    // A non-error result is treated as a warning, and the portrait is kept in
                    // memory only: it is not passed to savePortrait and no PickSuccess is sent.
                    // Both id and thumbnailUri use the picked uri, while uri holds the processed
                    // file, and both timestamps share one value.
                    if (!it.isError) {
                        val currentDate = System.currentTimeMillis()
                        viewModel.portrait =
                            Portrait(
                                id = imageUri.toString(),
                                thumbnailUri = imageUri.toString(),
                                uri = processedFileUri.toString(),
                                isGood = modelValidationResult.isGood,
                                imageId = modelValidationResult.imageId,
                                isServerData = false,
                                gender = null,
                                createdAt = currentDate,
                                updatedAt = currentDate,
                            )
                    }

                    return
                }

                // The portrait is stored under the original picked uri together with the processed
                // file, and a null imageId is passed as an empty string.
                viewModel.appRepository.savePortrait(
                    imageUri.toString(),
                    processedFileUri.toString(),
                    modelValidationResult.isGood,
                    modelValidationResult.imageId.orEmpty(),
                )

                // PickSuccess carries the original picked uri, not the processed one, together
                // with the configured objectType.
                selectionState.update {
                    PickSuccess(imageUri.toString(), viewModel.pickerConfig.objectType)
                }
            }
        }
    }
}
