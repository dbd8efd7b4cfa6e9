/*
 * Records a rewarded load result on RewardedAdsManager: success stores the ad, failure clears it,
 * and both clear isLoading.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(private val manager: RewardedAdsManager): RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        manager.rewardedAd = ad
        manager.isLoading = false
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        manager.rewardedAd = null
        manager.isLoading = false
    }
}
