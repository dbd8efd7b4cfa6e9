/*
 * Resolves a portrait id into the view model's selected portrait by trying three sources in order:
 * portraits already in the UI state, sample portraits from the remote config, and finally the id
 * parsed as an image uri. The uri path processes the file and uploads it for validation. If
 * validation passes, the portrait is saved through the repository and selected. Each failure on
 * that path writes an error state to the dialog state flow and returns. The dialog state shows
 * LoadingContent while the work runs and IdleContent after a successful save.
 */
package app.editor2

import app.dialog.PickerWarningState
import app.media.ImageCategory
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import app.home.PlaceholderUtil
import app.uri.parseValidUri
import com.calvoza.telrevel.data.model.ModelValidationError
import com.calvoza.telrevel.data.remote.network.response.toPortrait
import kotlinx.coroutines.flow.update

class PortraitLoader(
    private val viewModel: FittingRoomViewModel,
    private val portraitId: String
) {
    suspend fun load() {
        val currentState = viewModel.uiStateView.value

        var portrait = currentState.portraits.firstOrNull { it.id == portraitId }
        if (portrait == null) {
            portrait = viewModel.uiStateView.value.portraits.firstOrNull { it.id == portraitId }
        }

        // A portrait already in the list is passed to selectPortrait, and the dialog state is left
        // untouched.
        if (portrait != null) {
            viewModel.selectPortrait(portrait)
            return
        }

        // A sample portrait from the remote config is appended to the list and selected.
        val remotePortrait = viewModel.remoteConfig
            .getSampleImageConfig()
            ?.portraits
            ?.firstOrNull { it.id == portraitId }
            ?.toPortrait()

        if (remotePortrait != null) {
            // The appended list is built from uiStateView's value, while the other fields come
            // from the copy of current.
            viewModel.uiState.update { current ->
                current.copy(
                    portraits = viewModel.uiStateView.value.portraits + listOf(remotePortrait),
                    selectedPortrait = remotePortrait
                )
            }
            return
        }

        // Otherwise the id is treated as an image uri that has to be validated first.
        val uri = portraitId.parseValidUri()
        val warningState = viewModel.dialogStateView

        // An id that is neither a known portrait, a sample portrait, nor a valid uri gets the same
        // three resource ids that processing and upload failures use.
        if (uri == null) {
            warningState.update {
                ObjectErrorState(
                    PickerWarningState(
                        2131952366,
                        2131951808,
                        2131952455,
                        false
                    ),
                    ImageCategory.PORTRAIT
                )
            }
            return
        }

        // LoadingContent stays in the dialog state until a later branch replaces it with an error
        // state or IdleContent.
        warningState.update { LoadingContent }

        val portraitUri = viewModel.fileManager.processUri(uri, ImageCategory.PORTRAIT)
        // A null from processUri is reported exactly like an invalid uri.
        if (portraitUri == null) {
            warningState.update {
                ObjectErrorState(
                    PickerWarningState(
                        2131952366,
                        2131951808,
                        2131952455,
                        false
                    ),
                    ImageCategory.PORTRAIT
                )
            }
            return
        }

        // An ErrorResult from the upload maps to the same generic warning as the earlier failures.
        when (val result = viewModel.repository.uploadPortraitImage(portraitUri)) {
            is ErrorResult -> {
                warningState.update {
                    ObjectErrorState(
                        PickerWarningState(
                            2131952366,
                            2131951808,
                            2131952455,
                            false
                        ),
                        ImageCategory.PORTRAIT
                    )
                }
                return
            }

            is SuccessResult -> {
                val validationResult = result.data

                // The NSFW check runs before the error code is read, so a blocked image shows its
                // own title and message, with a null third id and a true flag, even if an error
                // code is also set.
                if (PlaceholderUtil.isNsfwBlocked(validationResult.isNSFW)) {
                    warningState.update {
                        ObjectErrorState(
                            PickerWarningState(
                                2131952328,
                                2131952327,
                                null,
                                true
                            ),
                            ImageCategory.PORTRAIT
                        )
                    }
                    return
                }

                // When from returns a value, its title, message and negative button title fill the
                // warning; null means the code matched no error.
                val validationError = ModelValidationError.from(validationResult.errorCode)
                if (validationError != null) {
                    warningState.update {
                        ObjectErrorState(
                            PickerWarningState(
                                validationError.errorTitle,
                                validationError.message,
                                validationError.negativeButtonTitle,
                                false
                            ),
                            ImageCategory.PORTRAIT
                        )
                    }
                    return
                }

                // The save is keyed by the original portraitId and stores the processed uri as a
                // string, with a null imageId passed through orEmpty.
                val savedPortrait = viewModel.repository.savePortrait(
                    entityId = portraitId,
                    localImageUri = portraitUri.toString(),
                    isGood = validationResult.isGood,
                    imageId = validationResult.imageId.orEmpty()
                )
                // pendingPortrait is cleared and the saved portrait is selected before the dialog
                // returns to IdleContent.
                viewModel.uiState.update { current ->
                    current.copy(pendingPortrait = null, selectedPortrait = savedPortrait)
                }
                warningState.update { IdleContent }
            }
        }
    }
}
