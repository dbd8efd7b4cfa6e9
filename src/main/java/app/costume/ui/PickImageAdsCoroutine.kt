/*
 * Initializes the activity's ads manager if needed, then loads an interstitial ad only when
 * canShowAds() is true and the remote config's pick-image ads flag is on.
 */
package app.costume.ui

import app.ads.InterstitialAdsManager
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.CoroutineScope

suspend fun pickImageAds(activity: MainActivity, scope: CoroutineScope) {
    val adsManager = activity.adsManager
    if (!adsManager.isInitialized) {
        adsManager.initialize(activity)
    }
    val manager = activity.adsManager
    if (!manager.canShowAds()) return
    val remoteConfig = manager.remoteConfig
    if (!remoteConfig.adsConfig.isPickImageAdsEnabled) return
    val interstitialManager = (manager.interstitialAdsManager).value as InterstitialAdsManager
    interstitialManager.loadAd()
}
