package app.deeplink

import events.PickedImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/** What the last link asked for. */
sealed interface DeepLinkState

/** No link is waiting. */
object NoDeepLink : DeepLinkState

/** A link the home screen has still to act on. */
sealed interface PendingDeepLink : DeepLinkState

/** telrevel://open-image?image_id=..&data_id=.. */
data class OpenImageDeepLink(val imageUri: String, val dataId: String) : PendingDeepLink

/**
 * The app-wide holder of the pending deep link: MainActivity.handleIntent writes [state], the
 * home screen reads [pendingDeepLink] and clears it once acted on; [results] hands the home screen
 * each pending open-image link, one recorded before it started too, as a picked image to upload.
 */
class DeepLinkManager {
    val state = MutableStateFlow<DeepLinkState>(NoDeepLink)
    val mutablePendingDeepLink: MutableStateFlow<DeepLinkState> get() = state
    val pendingDeepLink: StateFlow<DeepLinkState> = state.asStateFlow()
    val results: Flow<Any> = state.filterIsInstance<OpenImageDeepLink>().map { PickedImage(it.imageUri, it.dataId) }

    suspend fun clear() {
        state.value = NoDeepLink
    }
}
