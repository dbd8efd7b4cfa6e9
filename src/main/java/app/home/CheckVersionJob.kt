/*
 * Decides which update event the home screen gets, and does nothing when the session flag is set
 * or a deep link is pending. It parses the VERSION_CONFIG string from Firebase Remote Config and
 * emits UpdateApp for a forced or new update. Otherwise, if portraits exist, it clears the event
 * and records the dismissal; if no session is active, it waits and emits Idle.
 */
package app.home

import androidx.datastore.preferences.core.edit
import app.session.getDataStore2
import app.deeplink.PendingDeepLink
import com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance as getFirebaseInstance
import com.calvoza.telrevel.data.remote.config.model.VersionConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.checkVersionJob() {
    val isUpdateDismissed = sessionFlag(dataStore)
    if (isUpdateDismissed || deepLinkHandler.pendingDeepLink.value is PendingDeepLink) return

    val raw = getFirebaseInstance().getString("VERSION_CONFIG")
    val versionConfig = remoteConfig.parseConfig(VersionConfig::class.java, raw)
    // A null parse result falls through to the portrait and session checks, just like a config
    // with neither flag set.
    if (versionConfig != null && (versionConfig.isForceUpdate || versionConfig.isNewUpdate)) {
        mutableUpdateState.update { UpdateApp(versionConfig) }
    } else if (hasPortraits()) {
        mutableUpdateState.update { MainEvent.Cleared }
        getDataStore2(dataStore.appContext).edit { AppKey.markUpdateDismissed(it) }
    } else if (!dataStore.isSessionActive()) {
        delay(600)
        mutableUpdateState.update { MainEvent.Idle }
    }
}
