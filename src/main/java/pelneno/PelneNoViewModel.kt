/*
 * Drives a screen that crops an image and turns it into a clothe. The image URI comes from the
 * route string, and the crop options come from CropItem. processClothe runs the pipeline: save and
 * compress the bitmap, have the repository prepare it, refuse NSFW or id-less results, optionally
 * mask it, and find a category. Every outcome is published through clotheState. clearClotheState,
 * confirmClothe and saveClothe act on that state afterwards.
 */
package pelneno

import android.graphics.Bitmap
import android.net.Uri
import android.content.Context
import app.telrevel.editor.EditorIntents
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.toSourceType
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseViewModel
import app.dialog.PickerWarningState
import app.clothe.ClotheState
import app.clothe.FailedState
import app.clothe.InitialState
import app.clothe.LoadingState
import app.clothe.SuccessState
import app.clothe.UnclearState
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.media.ImageCategory
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository as UserRepository
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import clothe.imaging.ImageSaver as FileManager
import util.NsfwUtil
import util.convertBase64ToBitmap
import app.coroutines.stateInScope as stateInViewModel
import app.crop.CropItem

class PelneNoViewModel(
    userRepository: UserRepository,
    uriString: String,
    private val appRepository: AppRepository,
    private val filterRepository: FilterRepository,
    private val fileManager: FileManager
) : BaseViewModel(userRepository) {
    /**
     * Parsed once from the constructor string; nothing in this class writes it again.
     */
    private val uriAdapter = MutableStateFlow(Uri.parse(uriString))
    val uriFlow = uriAdapter.asStateFlow()
    /**
     * Starts with every CropItem entry listed and Crop_4_5 selected; selectCropItem only changes
     * the selection.
     */
    private val _cropState = MutableStateFlow(PelneNoUiState(CropItem.entries, CropItem.Crop_4_5))
    val cropState = _cropState.asStateFlow()
    private val _clotheState = MutableStateFlow<ClotheState>(InitialState)
    val clotheState = _clotheState.asStateFlow()
    /**
     * The inner flow emits fetchFilter's result once; null is the value handed to stateInViewModel
     * alongside it.
     */
    val filterFlow = stateInViewModel(flow<Filter?> { emit(filterRepository.fetchFilter()) }, null)
    fun selectCropItem(item: CropItem) {
        _cropState.update { it ->
            it.copy(
                selectedCropItem = item
            )
        }
    }
    /**
     * LoadingState is set first, and each failing step sets FailedState and returns. A run
     * therefore ends in exactly one of Failed, Success or Unclear.
     */
    fun processClothe(bitmap: Bitmap) {
        viewModelScope.launch {
            _clotheState.update { LoadingState }
            // A null temp file ends the run with the generic failure pair.
            val rawUri = fileManager.saveTempBitmap(bitmap) ?: run {
                _clotheState.update { FailedState(PickerWarningState(2131952336, 2131952335, null, false)) }
                return@launch
            }
            // Compression uses the CLOTHE category; a null result also ends the run.
            val compressedUri = fileManager.processUri(rawUri, ImageCategory.CLOTHE) ?: run {
                _clotheState.update { FailedState(PickerWarningState(2131952336, 2131952335, null, false)) }
                return@launch
            }
            // Only SuccessResult data goes further; ErrorResult ends with the generic failure.
            val clotheResponse = when (val result = appRepository.prepareImage(compressedUri)) {
                is ErrorResult -> {
                    _clotheState.update { FailedState(PickerWarningState(2131952336, 2131952335, null, false)) }
                    return@launch
                }
                is SuccessResult -> result.data
            }
            if (NsfwUtil.checkNsfw(clotheResponse.isNSFW)) {
                // Unlike the other failures, this refusal uses its own number pair and passes true
                // as the last flag.
                _clotheState.update { FailedState(PickerWarningState(2131952318, 2131952317, null, true)) }
                return@launch
            }
            // A successful response with an empty imageId still counts as a failure.
            if (clotheResponse.imageId.isEmpty()) {
                _clotheState.update { FailedState(PickerWarningState(2131952336, 2131952335, null, false)) }
                return@launch
            }
            // The masked copy replaces the compressed image, which is then deleted
            val maskAdapter: Uri? = clotheResponse.mask?.let {
                // If maskAndSave returns null, the compressed file is kept and maskAdapter stays
                // null.
                fileManager.maskAndSave(compressedUri, convertBase64ToBitmap(it))?.also {
                    fileManager.deleteUriFile(compressedUri)
                }
            }
            // With no mask or a failed masking, finalUri is compressedUri; otherwise it is the
            // masked copy.
            val finalUri = maskAdapter ?: compressedUri
            // Detection is tried first, then the repository's default category; only when both are
            // null does the run fail.
            val clotheCategory = appRepository.detectClotheCategory(finalUri) ?: filterRepository.buildDefaultCategoryResponse() ?: run {
                _clotheState.update { FailedState(PickerWarningState(2131952336, 2131952335, null, false)) }
                return@launch
            }
            val clother = Clothe(finalUri.toString(), clotheCategory, clotheResponse)
            // isClothes false gives UnclearState, which confirmClothe can later promote to
            // SuccessState.
            _clotheState.update { if (clotheResponse.isClothes) SuccessState(clother) else UnclearState(clother) }
        }
    }

    /** Back to the start after a refusal or a dismissed sheet (the Crop button runs processClothe again). */
    fun clearClotheState() {
        _clotheState.value = InitialState
    }

    /** The user keeps an image not recognised as a clothe: it goes on as a success. */
    fun confirmClothe() {
        (clotheState.value as? UnclearState)?.let { state -> _clotheState.value = SuccessState(state.clothe) }
    }

    /**
     * The sheet's save (ClothFilterCallback's state): the clothe takes the chosen type, its first
     * chosen occasion and category, colours and seasons (ClotheSaveAction's rule), is kept in the
     * wardrobe, and the editor opens with it.
     */
    suspend fun saveClothe(clothe: Clothe, clothType: ClothType, filters: FilterResult, context: Context) {
        // The chosen fields overwrite the clothe's own. An empty occasions or categories list
        // stores null through firstOrNull.
        appRepository.saveClothe(
            clothe.copy(
                clothType = clothType, sourceType = clothType.toSourceType(),
                occasion = filters.occasions.firstOrNull(), category = filters.categories.firstOrNull(),
                colors = filters.colors, seasons = filters.seasons,
            )
        )
        // The editor starts only after the suspended save returns, opened with the id of the
        // clothe passed in, which copy leaves unchanged.
        context.startActivity(EditorIntents.create(context, null, clothe.id, null))
    }
}
