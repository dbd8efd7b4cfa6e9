package app.clothe

import app.coroutines.BaseViewModel
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository
import app.session.SessionPreferences
import clothe.imaging.ImageSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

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

    /** The store page's script answered with the url of the product image it found ("" or null: none). */
    fun onScriptResult(result: String) {
        detectedImageUrl = result.takeUnless { it.isEmpty() || it == "null" }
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
