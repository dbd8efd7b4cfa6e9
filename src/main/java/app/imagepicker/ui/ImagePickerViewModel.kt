/*
 * Holds the picker's state as flows and turns user actions into updates. Choosing an album sets
 * pendingUri, which drives the paged device assets. selectedIds, pendingUri and the sample list
 * combine into uiState. A pick, either a URI or a sample, first clears any dialog and then
 * branches on the config's object type, either launching a processing coroutine or setting
 * selectionState directly. Server-free clothe copies are saved through appRepository, and close()
 * raises the closed flag.
 */
package app.imagepicker.ui

import android.content.Context
import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import imagepicker.PickerWarningState as AssetDialog
import app.session.SessionPreferences
import clothe.imaging.ImageSaver
import app.repository.AppRepository
import app.repository.FilterRepository
import imagepicker.PickResult as SelectionState
import app.media.MediaRepository
import app.media.RemoteConfigHolder
import app.media.SampleImage as SampleSnapAsset
import app.media.SnapAsset
import app.telrevel.ui.FilterResult as ClotheAttributes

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
import kotlinx.coroutines.flow.filter
import com.calvoza.telrevel.data.model.Filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.coroutines.stateInScope
import app.media.SnapAlbum
import app.media.ImageCategory

/**
 * Picker state and actions. pickerConfig.objectType ordinal 0 goes through the clothe paths and ordinal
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

    /** The file the camera app writes a captured photo to (AssetPickerActivity.startCamera). */
    var cameraFile: File? = null

    var portrait: Portrait? = null

    /**
     * uiState's initial value reads this during construction. A missing EXTRA_CONFIG therefore
     * makes construction itself fail with requireNotNull's IllegalArgumentException.
     */
    val pickerConfig: AssetPickerConfig by lazy {
        requireNotNull(savedStateHandle.get<AssetPickerConfig>(AssetPickerActivity.EXTRA_CONFIG))
    }

    /**
     * Supplies the album-list slot of uiState's combine.
     */
    val selectedIds = MutableStateFlow<List<SnapAlbum>>(emptyList())

    /**
     * Holds the selected album and is null until selectAlbum is called. Both deviceAssets and
     * uiState read it.
     */
    val pendingUri = MutableStateFlow<SnapAlbum?>(null)

    /**
     * Nothing loads until an album is selected. flatMapLatest cancels the previous album's load
     * when a new one arrives.
     */
    val deviceAssets: StateFlow<PagingData<SnapAsset>> = stateInScope(
        this,
        pendingUri.filterNotNull().flatMapLatest { album -> assetLoader.pagedMediaByAlbum(album.id, pickerConfig.selectionAssetType) },
        PagingData.empty()
    )

    val selectedAssets = MutableStateFlow<List<SnapAsset>>(emptyList())

    /**
     * SampleListProvider with kind 5 is invoked once, and its result is cast unchecked to
     * List<SampleSnapAsset>. Until it emits, the value is null, which uiState turns into an empty
     * list.
     */
    val remoteSampleAssets: StateFlow<List<SampleSnapAsset>?> = stateInScope(
        this,
        flow { emit(@Suppress("UNCHECKED_CAST") (SampleListProvider(this@ImagePickerViewModel, 5).invoke() as List<SampleSnapAsset>)) },
        null
    )

    /**
     * The initial value matches what the combine yields for no albums, no selected album and no
     * samples.
     */
    val uiState: StateFlow<AssetPickerUiState> = stateInScope(
        this,
        combine(selectedIds, pendingUri, remoteSampleAssets) { ids, uri, samples ->
            AssetPickerUiState(pickerConfig, ids, uri, samples.orEmpty())
        },
        AssetPickerUiState(pickerConfig, emptyList(), null, emptyList())
    )

    /**
     * Starts false. AssetPickerCallback kinds 1 and 2 set it to true, which lets clothesFlow emit.
     */
    val disclaimerAccepted = MutableStateFlow(false)

    val selectionState = MutableStateFlow<SelectionState>(SelectionState.None)

    /**
     * Every pick, whether a URI or a sample, resets this to null before any processing starts.
     */
    val dialogState = MutableStateFlow<AssetDialog?>(null)

    fun clearDialog() {
        dialogState.update { null }
    }

    fun onUriPicked(uri: Uri) {
        clearDialog()
        // Ordinal 0 runs the clothe processing and ordinal 1 the portrait processing. Each runs in
        // viewModelScope, so it stops when the ViewModel is cleared. Any other ordinal throws
        // NoWhenBranchMatchedException.
        when (pickerConfig.objectType.ordinal) {
            0 -> viewModelScope.launch {
                ClotheProcessCoroutine(this@ImagePickerViewModel, uri).run()
            }

            1 -> viewModelScope.launch {
                PortraitProcessCoroutine(this@ImagePickerViewModel, uri).run()
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun onSampleSelected(sampleImage: SampleSnapAsset) {
        clearDialog()
        when (pickerConfig.objectType.ordinal) {
            0 -> {
                val id = sampleImage.id
                // The sample id is matched against the clothes in the remote sample config. A null
                // config or no match leaves selectionState unchanged, although the dialog has
                // already been cleared.
                val clothe = samplePhotoProvider.remoteConfig.getSampleImageConfig()
                    ?.clothes
                    ?.firstOrNull { it.id == id }
                    ?.toClothe()
                if (clothe != null) {
                    selectionState.update { SelectionState.SelectedClothe(clothe) }
                }
            }

            // Portrait samples need no lookup: the id and the objectType go straight into the
            // selection.
            1 -> selectionState.update {
                SelectionState.SelectedSampleImage(
                    sampleImage.id,
                    pickerConfig.objectType
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Each call launches its own loading coroutine, so overlapping refreshes run side by
            // side.
            loadAlbums(this@ImagePickerViewModel)
        }
    }

    fun clearSelection() {
        selectionState.update { SelectionState.None }
    }

    fun setDisclaimerAccepted(accepted: Boolean) {
        disclaimerAccepted.update { accepted }
    }

    fun selectAlbum(album: SnapAlbum) {
        // Also feeds uiState. Selecting the same album again emits nothing, because a StateFlow
        // skips equal values.
        pendingUri.update { album }
    }

    /** Removes the newest equal entry of the selection; an asset not selected throws. */
    fun removeSelectedAsset(asset: SnapAsset) {
        // Example: removing a from [a, b, a] gives index 2 and leaves [a, b]. Working on a copy
        // means collectors receive a new list rather than a mutated one.
        val index = selectedAssets.value.lastIndexOf(asset)
        val assets = selectedAssets.value.toMutableList()
        assets.removeAt(index)
        selectedAssets.update { assets }
    }

    suspend fun saveClotheCopy(
        bbox: ClotheAttributes,
        clotheType: ClothType,
        clothe: Clothe
    ) {

        // Server clothes are not saved
        if (clothe.isServerData) {
            return
        }

        val sourceType = clotheType.toSourceType()
        // categories and colors must be non-empty, or first() throws NoSuchElementException. Only
        // the first color is kept, so colors [red, blue] becomes {red]. occasion may be null, and
        // all seasons are copied.
        val category = bbox.categories.first()
        val clotheCopy = clothe.copy(
            clothType = clotheType,
            sourceType = sourceType,
            colors = setOf(bbox.colors.first()),
            category = category,
            occasion = bbox.occasions.firstOrNull(),
            seasons = bbox.seasons
        )

        // The adjusted copy is saved, not the clothe that was passed in.
        appRepository.saveClothe(clotheCopy)
    }

    /** The pick-processing state as the picker's collector (PickupCollector) reads it. */
    val pickupState: MutableStateFlow<SelectionState> get() = selectionState

    /**
     * Emits once the pick's ad is done (the ad's callback accepts the disclaimer): the editor
     * opens only after it (PickupStateHandler).
     */
    val clothesFlow = disclaimerAccepted.filter { it }

    /** The filter catalogue the clothe sheet offers; null until fetchFilter answers. */
    val filterFlow: StateFlow<Filter?> = stateInScope(this, flow { emit(filterRepository.fetchFilter()) }, null)

    /** Set by close(): the picker activity finishes. */
    val closed = MutableStateFlow(false)

    /** Closes the picker (after a successful pick has opened the editor). */
    fun close() {
        // A second call changes nothing, because the value is already true and a StateFlow does
        // not re-emit an equal value.
        closed.value = true
    }
}
