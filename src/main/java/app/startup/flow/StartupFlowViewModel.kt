package app.startup.flow

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.ads.AdsManager
import app.billing.BillingViewModel
import app.coroutines.BaseViewModel
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository
import app.session.SessionPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Where the start sequence stands: the splash waits on Loading, then opens the app or blocks it. */
enum class StartupState { Loading, Ready, Blocked }

/**
 * The start sequence (appStartup): sync, remote config, consent and ads, then Ready or Blocked.
 * Built by definition 24 of the graph; the splash screen observes [state].
 */
class StartupFlowViewModel(
    userRepository: OutfitRepository,
    val session: SessionPreferences,
    val remoteConfig: RemoteConfigManager,
    val billing: BillingViewModel,
    val repository: AppRepository,
    val scope: CoroutineScope,
    val adsManager: AdsManager,
    val filterRepository: FilterRepository,
) : BaseViewModel(userRepository) {

    val _state = MutableStateFlow(StartupState.Loading)
    val state: StateFlow<StartupState> = _state.asStateFlow()

    /** The sync wait: the session store holds its first values (the session count startup writes). */
    val syncStep: OutfitRepository get() = userRepository

    /** The ads wait: the remote config that decides the ads has been fetched. */
    suspend fun awaitReady() {
        remoteConfig.awaitAppConfig()
    }

    /** Runs the sequence once per call, over [activity] when there is one (consent and ads need it). */
    fun start(activity: Activity?) {
        viewModelScope.launch { appStartup(activity) }
    }
}
