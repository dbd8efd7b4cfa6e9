/*
 * Finishes an app open load started by AppOpenLoadCoroutine. On success it stores the ad and its
 * load time on the manager; on failure it only clears isLoading. Both paths resume the waiting
 * coroutine.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AppOpenLoadCallback(
    private val manager: AppOpenAdsManager,
    private val cont: CancellableContinuation<Boolean>
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        manager.isLoading = false
        manager.loadTimeMillis = Date().time
        cont.resume(true)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
        cont.resume(false)
    }
}
