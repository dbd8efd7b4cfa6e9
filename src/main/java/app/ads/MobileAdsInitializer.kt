package app.ads

import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.suspendCancellableCoroutine

object MobileAdsInitializer {
    /**
     * Suspends until InitCompleteListener resumes it; nothing is registered to undo the SDK call
     * on cancellation.
     */
    suspend fun initialize(adsManager: AdsManager) = suspendCancellableCoroutine<Unit> { cont ->
        //Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(
            adsManager.context,
            InitCompleteListener(cont)
        )
    }
}
