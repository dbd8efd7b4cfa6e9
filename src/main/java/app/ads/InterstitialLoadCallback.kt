/*
 * Stores a loaded interstitial on the manager and clears isLoading on both success and failure, so
 * the next showAd can start a fresh load.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(private val manager: InterstitialAdsManager) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        manager.interstitialAd = ad
        manager.isLoading = false
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        manager.isLoading = false
    }
}
