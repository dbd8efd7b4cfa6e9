package app.editor2

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import app.ads.AdsManager
import app.ads.LocalAdsManager
import app.telrevel.ui.logEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The editor's save click (DispatchLambda0 kinds 3 and 2, which stay listed with their merged
 * class): with ads allowed and save-image ads on, the rewarded ad runs first and [save] after it is
 * closed; with no rewarded ad ready one is loaded for next time and the interstitial is offered
 * instead. Without ads, or without an activity to show them over, [save] runs at once.
 */
@Composable
fun rememberSaveWithAd(save: () -> Unit): () -> Unit {
    val activity = LocalActivity.current
    val ads = LocalAdsManager.current
    return {
        logEvent("EDITOR_CLICK_SAVE")
        if (activity != null && ads != null && ads.canShowAds() && ads.remoteConfig.get().isSaveImageAdsEnabled) {
            showSaveAd(activity, ads, save)
        } else {
            save()
        }
    }
}

private fun showSaveAd(activity: Activity, ads: AdsManager, onComplete: () -> Unit) {
    val loader = ads.rewardedAdsManager.value
    val rewardedAd = loader.rewardedAd
    when {
        // An ad already on screen is not shown again; the save goes on.
        loader.isShowing -> onComplete()
        rewardedAd == null -> {
            loader.loadAd()
            ads.interstitialAdsManager.value.showAd(activity) { onComplete() }
        }
        else -> {
            // The callback is attached before show so no event is missed; the slot is emptied
            // and refilled once the ad is gone.
            rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() { loader.isShowing = true }
                override fun onAdDismissedFullScreenContent() = done()
                override fun onAdFailedToShowFullScreenContent(error: AdError) = done()
                private fun done() {
                    loader.isShowing = false
                    loader.rewardedAd = null
                    loader.loadAd()
                    onComplete()
                }
            }
            // The save follows the close whether or not the reward was earned.
            rewardedAd.show(activity) { }
        }
    }
}
