package app.editor2

import app.dialog.PickerWarningState
import app.media.ImageCategory
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import app.uri.parseValidUri
import app.home.PlaceholderUtil
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.getOccasionId
import com.calvoza.telrevel.data.remote.network.response.toClothe
import kotlinx.coroutines.flow.update
import util.convertBase64ToBitmap

/**
 * One-shot loader that resolves an entry point id to a clothe and selects it:
 *
 *  1. The id matches an item already held by the view model (`stateHolder`) or in
 *     `yourClothes`. That item is selected.
 *  2. The id matches a sample defined in the remote config's sample image config.
 *     It is added to `yourClothes` and selected, without a backend call.
 *  3. The id is a uri. It is processed, validated, masked when a mask is given,
 *     categorised, saved via `repository.saveClothe` and then selected.
 */
class SampleClotheLoader(
    private val viewModel: FittingRoomViewModel,
    private val sampleId: String,
) {
    /**
     * Steps run in order and each success or failure returns early. Known items come first, so an
     * id already loaded is never added again or saved again.
     */
    suspend fun load() {
        val uiState = viewModel.uiState
        val uiStateView = viewModel.uiStateView
        val dialogState = viewModel.dialogStateView
        val repository = viewModel.repository
        val fileManager = viewModel.fileManager

        // 1. Already-known clothe (entry in stateHolder, or in yourClothes)
        val existing = viewModel.stateHolder.firstOrNull { it.id == sampleId }
            ?: uiStateView.value.yourClothes.firstOrNull { it.id == sampleId }
        // This path leaves dialogState untouched.
        if (existing != null) {
            viewModel.selectClothe(existing)
            return
        }

        // 2. Built-in sample clothe from the remote config (no upload, no backend)
        val sample = viewModel.remoteConfig
            .getSampleImageConfig()
            ?.clothes
            ?.firstOrNull { it.id == sampleId }
            ?.toClothe()
        if (sample != null) {
            val entry = ClotheListItem(sample)
            // The sample path selects without setting selectedClotheId or changing the tab.
            uiState.update {
                it.copy(
                    yourClothes = uiStateView.value.yourClothes + listOf(entry),
                    selectedClothes = viewModel.updateSelectedClothes(entry),
                )
            }
            return
        }

        // 3. URI upload
        val uri = sampleId.parseValidUri()
        // Shown when the id is not known, not a sample and not a valid uri. No loading state is
        // shown before it.
        if (uri == null) {
            dialogState.update {
                ErrorContent(
                    PickerWarningState(
                        errorTitle = R.string.error_300_title,
                        errorDescription = R.string.error_ai300,
                        negativeButtonTitle = R.string.error_ok,
                        false,
                    ),
                    ImageCategory.CLOTHE,
                )
            }
            return
        }

        // From here every exit replaces Loading with ErrorContent, or with IdleContent at the end,
        // so the dialog does not stay in loading.
        dialogState.update { LoadingContent }

        // 3a. Process the uri into a local one.
        var localUri = fileManager.processUri(uri, ImageCategory.CLOTHE) ?: run {
            dialogState.update {
                ErrorContent(
                    PickerWarningState(
                        errorTitle = R.string.error_300_title,
                        errorDescription = R.string.error_ai300,
                        negativeButtonTitle = R.string.error_ok,
                        false,
                    ),
                    ImageCategory.CLOTHE,
                )
            }
            return
        }

        // 3b. Validate — NSFW + is-clothes check.
        val validation = repository.prepareImage(localUri)
        val validated = when (validation) {
            is ErrorResult -> {
                dialogState.update {
                    ErrorContent(
                        PickerWarningState(
                            errorTitle = 2131952307,
                            errorDescription = R.string.error_ai300,
                            negativeButtonTitle = R.string.error_ok,
                            false,
                        ),
                        ImageCategory.CLOTHE,
                    )
                }
                return
            }

            is SuccessResult -> validation.data
        }

        // The blocking dialog has no positive button. It is checked before isClothes, so a blocked
        // image never reaches the category step.
        if (PlaceholderUtil.isNsfwBlocked(validated.isNSFW)) {
            dialogState.update {
                ErrorContent(
                    PickerWarningState(
                        errorTitle = 2131952318,
                        errorDescription = 2131952317,
                        negativeButtonTitle = null,
                        true,
                    ),
                    ImageCategory.CLOTHE,
                )
            }
            return
        }

        if (!validated.isClothes) {
            dialogState.update {
                ErrorContent(
                    PickerWarningState(
                        errorTitle = R.string.error_300_title,
                        errorDescription = R.string.error_ai300,
                        negativeButtonTitle = R.string.error_ok,
                        false,
                    ),
                    ImageCategory.CLOTHE,
                )
            }
            return
        }

        // 3c. Apply the mask if one was returned; the masked copy replaces the local file.
        validated.mask?.let { mask ->
            val maskBitmap = convertBase64ToBitmap(mask)
            // If maskAndSave returns null, the unmasked file is kept and used. On success the
            // original is deleted, so only one local copy remains.
            fileManager.maskAndSave(localUri, maskBitmap)
                ?.also {
                    fileManager.deleteUriFile(localUri)
                    localUri = it
                }
        }

        // 3d. Detect the category, falling back to the default one.
        val category = repository.detectClotheCategory(localUri)
            ?: viewModel.filterRepository.buildDefaultCategoryResponse()
            ?: run {
                dialogState.update {
                    ErrorContent(
                        PickerWarningState(
                            errorTitle = R.string.error_300_title,
                            errorDescription = R.string.error_ai300,
                            negativeButtonTitle = R.string.error_ok,
                            false,
                        ),
                        ImageCategory.CLOTHE,
                    )
                }
                return
            }

        val clothe = Clothe(
            internalUri = localUri.toString(),
            categoryResponse = category,
            validationResult = validated,
        )

        // 3e. Persist, then select it together with its matching occasion.
        repository.saveClothe(clothe)

        val entry = ClotheListItem(clothe)
        // Matched case-insensitively. With no match this is null, which clears
        // yourSelectedOccasion below.
        val matchedOccasion = uiStateView.value.yourOccasionMenuItems
            .firstOrNull { clothe.getOccasionId().equals(it.occasion.id, ignoreCase = true) }
            ?.occasion

        // Switches to tab 1 and clears selectedOccasion, so only the matched occasion stays
        // selected.
        uiState.update {
            it.copy(
                selectedOccasion = null,
                selectedTab = 1,
                yourSelectedOccasion = matchedOccasion,
                selectedClothes = viewModel.updateSelectedClothes(entry),
                selectedClotheId = entry.id,
            )
        }

        dialogState.update { IdleContent }
    }
}
