/*
 * Keeps at most one loaded interstitial and shows it on demand. A show with no ad reports false
 * and starts a load. InterstitialShowCallback clears the ad once it appears and loads the next
 * one.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdsManager(private val context: Context) {
    var interstitialAd: InterstitialAd? = null
    var isLoading = false

    fun loadAd() {
        // Skips while a load is in flight or an ad is already cached, so at most one ad is held.
        if (isLoading || interstitialAd != null) return

        isLoading = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            InterstitialLoadCallback(this)
        )
    }

    fun showAd(activity: Activity, onComplete: ((Boolean) -> Unit)? = null) {
        // A pending load reports false at once instead of waiting for it to finish.
        if (isLoading) {
            onComplete?.invoke(false)
            return
        }

        interstitialAd.let { ad ->
            if (ad == null) {
                onComplete?.invoke(false)
                // The caller is told false first, so this load only serves a later showAd.
                loadAd()
                return@let
            }

            ad.fullScreenContentCallback =
                InterstitialShowCallback(ad, onComplete, this)

            ad.show(activity)
        }
    }
}
