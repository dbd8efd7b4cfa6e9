/*
 * Uploads a picked image as a portrait and reports the outcome as one event. It sets isLoading,
 * has fileManager process the URI, and uploads the processed URI. On success it saves the portrait
 * and emits NavigateToEditor with the portrait's id and the given log entry. Each failure path
 * clears isLoading and emits an ErrorState with a PickerWarningState dialog: a processing failure,
 * an upload error, an NSFW flag, a mapped validation error or a missing image id.
 */
package app.home

import android.net.Uri
import app.dialog.PickerWarningState
import app.media.ImageCategory
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.ModelValidationError
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.uploadPortraitJob(uri: Uri, fitDebugLogEntry: String) {
    mutableScreenState.update { it.copy(isLoading = true) }
    // A null processed URI stops here before any upload and shows the same generic dialog used for
    // upload errors and a missing image id.
    val portraitUri = fileManager.processUri(uri, ImageCategory.PORTRAIT) ?: run {
        mutableScreenState.update { it.copy(isLoading = false) }
        mutableUpdateState.value = ErrorState(PickerWarningState(
            errorTitle = 2131952336,
            errorDescription = 2131952335,
            negativeButtonTitle = R.string.label_ok,
            isWarningState = false
        ))
        return
    }
    when (val call = portraitRepository.uploadPortraitImage(portraitUri)) {
        is SuccessResult -> {
            val result = call.data
            val validationError = ModelValidationError.from(result.errorCode)
            // Order matters: the NSFW check wins over a validation error, and both win over a
            // missing image id, so each upload yields at most one dialog.
            when {
                PlaceholderUtil.isNsfwBlocked(result.isNSFW) -> {
                    mutableScreenState.update { it.copy(isLoading = false) }
                    // This is the only dialog here with isWarningState set to true.
                    mutableUpdateState.value = ErrorState(PickerWarningState(
                        errorTitle = R.string.nsfw_warning_title,
                        errorDescription = R.string.nsfw_warning_description,
                        negativeButtonTitle = R.string.label_ok,
                        isWarningState = true
                    ))
                }
                validationError != null -> {
                    mutableScreenState.update { it.copy(isLoading = false) }
                    mutableUpdateState.value = ErrorState(PickerWarningState(
                        errorTitle = validationError.errorTitle,
                        errorDescription = validationError.message,
                        negativeButtonTitle = validationError.negativeButtonTitle,
                        isWarningState = false
                    ))
                }
                // Reached only when the result is neither blocked nor mapped to a validation
                // error. Without an image id, nothing is saved.
                result.imageId == null -> {
                    mutableScreenState.update { it.copy(isLoading = false) }
                    mutableUpdateState.value = ErrorState(PickerWarningState(
                        errorTitle = 2131952336,
                        errorDescription = 2131952335,
                        negativeButtonTitle = R.string.label_ok,
                        isWarningState = false
                    ))
                }
                else -> {
                    // entityId appends the current time in milliseconds to the original URI
                    // string, so a URI string u at time 1700000000000 gives u1700000000000.
                    // Repeated uploads of one URI therefore get distinct ids, while localImageUri
                    // stores the processed URI.
                    val portrait = portraitRepository.savePortrait(
                        entityId = "$uri${System.currentTimeMillis()}",
                        localImageUri = portraitUri.toString(),
                        isGood = result.isGood,
                        imageId = result.imageId
                    )
                    // Unlike the error branches, the event is set before isLoading is cleared, so
                    // the navigation event is already in place when loading ends.
                    mutableUpdateState.value = NavigateToEditor(portrait.id, fitDebugLogEntry)
                    mutableScreenState.update { it.copy(isLoading = false) }
                }
            }
        }
        is ErrorResult -> {
            // A failed upload call shows the same generic dialog as a processing failure, not a
            // message taken from the error.
            mutableScreenState.update { it.copy(isLoading = false) }
            mutableUpdateState.value = ErrorState(PickerWarningState(
                errorTitle = 2131952336,
                errorDescription = 2131952335,
                negativeButtonTitle = R.string.label_ok,
                isWarningState = false
            ))
        }
    }
}
