package app.imagepicker.ui

import android.content.Context
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import I8.AssetDialog
import K8.SessionPreferences
import L8.ImageSaver
import S8.AppRepository
import S8.FilterRepository
import imagepicker.SelectionState
import app.media.MediaRepository
import app.media.RemoteConfigHolder
import app.media.SampleSnapAsset
import app.media.SnapAsset
import app.telrevel.ui.ClotheAttributes

import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.toSourceType
import com.calvoza.telrevel.data.remote.network.response.toClothe
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Picker state and actions. pickerConfig.type ordinal 0 goes through the clothe paths and ordinal
 * 1 through the portrait and cache paths.
 */
class ImagePickerViewModel(
    val savedStateHandle: SavedStateHandle,
    val assetLoader: MediaRepository,
    val fileManager: ImageSaver,
    val appRepository: AppRepository,
    val samplePhotoProvider: RemoteConfigHolder,
    val context: Context,
    val dataStore: SessionPreferences,
    val filterRepository: FilterRepository
) : ViewModel() {

    var file: File? = null

    var portrait: Portrait? = null

    val pickerConfig: AssetPickerConfig by lazy {
        // First access throws if the saved state has no EXTRA_CONFIG. The initial uiState value
        // reads this during construction, so a missing config fails when the view model is
        // created.
        requireNotNull(savedStateHandle.get<AssetPickerConfig>(AssetPickerActivity.EXTRA_CONFIG))
    }

    val selectedIds = MutableStateFlow<List<String>>(emptyList())

    val pendingCacheUri = MutableStateFlow<Uri?>(null)

    /**
     * Nothing loads until a Uri is set. flatMapLatest cancels the previous Uri's load when a new
     * one arrives.
     */
    val deviceAssets: StateFlow<PagingData<SnapAsset>> = com.facebook.internal.y_2.a0(
        this,
        pendingCacheUri.filterNotNull().flatMapLatest { uri -> assetLoader.getAssets(uri) },
        PagingData.empty()
    )

    val previewItems = MutableStateFlow<List<SnapAsset>>(emptyList())

    val uiState: StateFlow<AssetPickerUiState> = com.facebook.internal.y_2.a0(
        this,
        combine(selectedIds, pendingCacheUri) { ids, uri ->
            AssetPickerUiState(pickerConfig, ids, uri, previewItems.value)
        },
        AssetPickerUiState(pickerConfig, emptyList(), null, emptyList())
    )

    val disclaimerAccepted = MutableStateFlow(false)

    val selectionState = MutableStateFlow<SelectionState>(SelectionState.None)

    val dialogState = MutableStateFlow<AssetDialog?>(null)

    val permissionGranted: StateFlow<Boolean> = com.facebook.internal.y_2.a0(
        this,
        flow { emitAll(dataStore.permissionGranted) },
        false
    )

    val remoteSampleAssets: StateFlow<List<SampleSnapAsset>?> = com.facebook.internal.y_2.a0(
        this,
        flow { emit(samplePhotoProvider.getSampleAssets()) },
        null
    )

    fun clearDialog() {
        dialogState.update { null }
    }

    fun onUriPicked(uri: Uri) {
        // file and portrait are assigned inside a coroutine, so a read right after this call may
        // still see the previous value.
        clearDialog()
        // Only two picker types are handled, and any other ordinal throws.
        when (pickerConfig.type.ordinal) {
            0 -> viewModelScope.launch {
                file = fileManager.saveClotheImage(uri)
            }

            1 -> viewModelScope.launch {
                portrait = fileManager.saveImageToCacheFolder(uri)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun onSampleSelected(sampleImage: SampleSnapAsset) {
        clearDialog()
        when (pickerConfig.type.ordinal) {
            0 -> {
                val id = sampleImage.id
                val clothe = samplePhotoProvider.remoteConfig.getSampleImageConfig()
                    ?.clothes
                    ?.firstOrNull { it.id == id }
                    ?.toClothe()
                // A sample id missing from the remote config, or a null config, leaves the
                // selection unchanged.
                if (clothe != null) {
                    selectionState.update { SelectionState.SelectedClothe(clothe) }
                }
            }

            1 -> selectionState.update {
                SelectionState.SelectedSampleImage(
                    sampleImage.id,
                    pickerConfig.type
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            assetLoader.refresh()
        }
    }

    fun clearSelection() {
        selectionState.update { SelectionState.None }
    }

    fun setDisclaimerAccepted(accepted: Boolean) {
        disclaimerAccepted.update { accepted }
    }

    suspend fun saveClotheCopy(
        bbox: ClotheAttributes,
        clotheType: ClothType,
        clothe: Clothe
    ) {

        // Server clothes are not saved
        if (clothe.isServerData()) {
            return
        }

        val sourceType = clotheType.toSourceType()
        // first() throws NoSuchElementException when categories is empty, and the same applies to
        // colors below.
        val category = bbox.categories.first()
        val clotheCopy = clothe.copy(
            type = clotheType,
            sourceType = sourceType,
            color = bbox.colors.first(),
            category = category,
            styles = bbox.styles.toList(),
            tags = bbox.tags.toList()
        )

        appRepository.saveClothe(clotheCopy)
    }
}
