package app.clothe

import app.coroutines.BaseViewModel
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository
import app.session.SessionPreferences
import androidx.lifecycle.viewModelScope
import clothe.imaging.ImageSaver
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The import of clothes from an online store (definition 25): the stores of the remote config and
 * the one shown, the image the store page's script detected, and the last page opened
 * ([lastUrl], the definition's String parameter). Its steps live in the files beside it
 * (loadStoreConfig, loadDetectedImageResult, clearOnlineStore, ...).
 */
class ClotheViewModel(
    userRepository: OutfitRepository,
    val dataStore: SessionPreferences,
    val remoteConfig: RemoteConfigManager,
    val fileManager: ImageSaver,
    val repository: AppRepository,
    val filterRepository: FilterRepository,
    val applicationScope: CoroutineScope,
    val lastUrl: String,
) : BaseViewModel(userRepository) {
    val uiState = MutableStateFlow(ImportClotheFromOnlineStoreUiState(false, emptyList(), null))
    val loading = MutableStateFlow(false)
    val detectState = MutableStateFlow<ImageResult>(ImageResult.None)
    var detectedImageUrl: String? = null

    /** The product images found on the store's pages so far (by its script or the user's taps), oldest first. */
    val detectedImages = MutableStateFlow<List<String>>(emptyList())

    init {
        viewModelScope.launch { loadStoreConfig() }
    }

    /** The store page's script answered with the url of the product image it found ("" or null: none). */
    fun onScriptResult(result: String) {
        detectedImageUrl = result.takeUnless { it.isEmpty() || it == "null" }
        detectedImageUrl?.let { addDetectedImages(listOf(it)) }
    }

    /** A message of the page's injected script (JsBridge): the images it names are detected. */
    fun onBridgeMessage(message: BridgeMessage) {
        addDetectedImages(message.imageUrls)
    }

    private fun addDetectedImages(urls: List<String>) {
        detectedImages.update { (it + urls).distinct() }
    }

    /** The store chosen in the store row; its page is shown. */
    fun setSelectedStore(store: StoreConfig) {
        uiState.update { it.copy(selectedStore = store) }
    }

    /** Downloads the chosen image into a temp file; detectState then holds its uri (ImageSuccess). */
    fun pickImage(url: String) {
        viewModelScope.launch {
            uiState.update { it.copy(isLoading = true) }
            loadDetectedImageResult(url)
            uiState.update { it.copy(isLoading = false) }
        }
    }

    /** The picked image was handed on: forget it. */
    fun onImageHandedOn() {
        detectState.value = ImageResult.None
    }

    /**
     * Leaving the screen: the detected images are forgotten and the temp files deleted (in the
     * application's scope, which outlives this view model).
     */
    fun leave() {
        detectedImages.value = emptyList()
        detectState.value = ImageResult.None
        applicationScope.launch { clearTempFiles(this) }
    }

    /** The raw (JSON-quoted) answer of evaluateJavascript. */
    fun handleResult(result: String?) {
        onScriptResult(result.orEmpty().trim('"'))
    }
}

/** What the store page's image detection gave: nothing yet, or the image (ImageSuccess). */
sealed class ImageResult {
    object None : ImageResult()
}
