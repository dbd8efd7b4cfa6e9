package app.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Holds at most one rewarded ad (shown before a save); loads like InterstitialAdsManager, and
 * RewardedLoadCallback fills the slot.
 */
class RewardedAdsManager(private val context: Context) {
    var rewardedAd: RewardedAd? = null
    var isLoading = false
    var isShowing = false

    fun loadAd() {
        if (isLoading || rewardedAd != null) return
        isLoading = true
        RewardedAd.load(context, "YOUR_REWARDED_AD_UNIT_ID", AdRequest.Builder().build(), RewardedLoadCallback(this))
    }
}
