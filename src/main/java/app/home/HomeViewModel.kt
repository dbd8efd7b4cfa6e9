/*
 * Holds home screen state in two flows: screen state (loading, tooltip, portrait summary,
 * free-user flag) and a single event flow for updates, errors and navigation. The job functions in
 * this package extend HomeViewModel and write the internal mutable flows directly. The init block
 * launches four of these coroutines in viewModelScope, may preload a rewarded ad, and logs a
 * launch event. hasPortraits feeds the version check, and clearPendingDeepLink resets the deep
 * link handler.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.ads.AdsManager
import app.coroutines.BaseViewModel
import app.deeplink.DeepLinkManager
import app.deeplink.NoDeepLink
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.PortraitSummary
import com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance as getFirebaseInstance
import app.telrevel.ui.logEvent
import app.network.api.SuccessResult
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.OutfitRepository
import app.session.SessionPreferences
import app.session.getDataStore2
import clothe.imaging.ImageSaver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    userRepository: OutfitRepository,
    internal val portraitRepository: AppRepository,
    internal val dataStore: SessionPreferences,
    admobAdsManager: AdsManager,
    internal val remoteConfig: RemoteConfigManager,
    internal val deepLinkHandler: DeepLinkManager,
    internal val fileManager: ImageSaver
) : BaseViewModel(userRepository) {

    internal val mutableScreenState = MutableStateFlow(
        MainUiState(
            isLoading = false,
            showTooltip = false,
            portraitSummary = null,
            allowFreeUser = getFirebaseInstance().getBoolean("ALLOW_FREE_USER")
        )
    )
    val screenState = mutableScreenState.asStateFlow()

    /**
     * Starts at MainEvent.None. As a StateFlow it keeps only the latest event, and it does not
     * emit again for a value equal to the current one, such as an equal UpdateApp.
     */
    internal val mutableUpdateState = MutableStateFlow<MainEvent>(MainEvent.None)
    val updateState = mutableUpdateState.asStateFlow()

    init {
        // These four jobs run concurrently, so their launch order does not fix the order of their
        // effects on the flows.
        viewModelScope.launch { startResultCollector() }

        viewModelScope.launch { observeState() }

        viewModelScope.launch { delayedCheckJob() }

        viewModelScope.launch { checkVersionJob() }

        // Preloads a rewarded ad only when ads may be shown and the ads config enables them for
        // saving images.
        if (admobAdsManager.canShowAds() && admobAdsManager.remoteConfig.getAdsConfig().isSaveImageAdsEnabled)
            admobAdsManager.rewardedAdsManager.value.loadAd()
        logEvent("HOME_LAUNCH")
    }

    /**
     * Returns false without fetching once the stored hasSessionReset value is true. Otherwise it
     * returns true only for a SuccessResult holding a non-empty list, so an error result or a null
     * list gives false.
     */
    suspend fun hasPortraits(): Boolean {
        if (getDataStore2(dataStore.appContext).data
                .map { it.hasSessionReset }.first()
        ) return false
        val result = portraitRepository.fetchTraditionalCostumes()
        val data = if (result is SuccessResult<*>) result.data as List<*>? else null
        return data.isNullOrEmpty().not()
    }

    /** The latest portraits and their count, for the portraits section. */
    internal fun List<Portrait>.bindSummary() {
        // totalCount is the size of this list, so three portraits give totalCount 3.
        val summary = PortraitSummary(latestPortraits = this, totalCount = size)
        mutableScreenState.update { it.copy(portraitSummary = summary) }
    }

    fun clearPendingDeepLink() {
        // clear() runs in its own coroutine, so the pending value below is reset without waiting
        // for it. The check skips the update when nothing is pending.
        viewModelScope.launch { deepLinkHandler.clear() }
        if (deepLinkHandler.pendingDeepLink.value != NoDeepLink) {
            deepLinkHandler.mutablePendingDeepLink.update { NoDeepLink }
        }
    }
}
