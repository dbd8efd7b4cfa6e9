/*
 * Reports an interstitial's outcome to the caller: true once it is dismissed, false if it failed
 * to show.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialShowCallback(
    private val interstitialAd: InterstitialAd,
    private val onComplete: ((Boolean) -> Unit)?,
    private val manager: InterstitialAdsManager
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        interstitialAd.fullScreenContentCallback = null
        onComplete?.invoke(true)
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        interstitialAd.fullScreenContentCallback = null
        onComplete?.invoke(false)
    }

    /**
     * Dropping the ad as soon as it appears means each interstitial is shown at most once, and the
     * next ad is preloaded meanwhile.
     */
    override fun onAdShowedFullScreenContent() {
        manager.interstitialAd = null
        manager.loadAd()
    }
}
