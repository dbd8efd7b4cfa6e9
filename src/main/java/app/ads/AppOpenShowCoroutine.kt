/*
 * Tries to show the cached app open ad over the started activity, then suspends until the ad is
 * dismissed or fails to show. Every skip case returns early without suspending. A missing or stale
 * ad triggers a reload instead, and the ad appears on a later attempt.
 */
package app.ads

import com.google.android.gms.ads.AdActivity
import com.calvoza.telrevel.screen.MainActivity
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

object AppOpenShowCoroutine {
    suspend fun run(manager: AppOpenAdsManager) {
        delay(100)
        // skipNextShow consumes exactly one attempt and is reset, so the following attempt
        // proceeds normally.
        if (manager.skipNextShow) {
            manager.skipNextShow = false
            return
        }

        // No app open ad over the main screen or over another ad
        if (!manager.canShowAppOpen()) return
        if (manager.currentActivity != null) {
            if (manager.currentActivity is MainActivity || manager.currentActivity is AdActivity) {
                return
            }
        } else {
            return
        }

        suspendCancellableCoroutine<Boolean> { cont ->
            if (manager.isShowing || manager.currentActivity == null) {
                cont.resume(false)
                return@suspendCancellableCoroutine
            }

            val adCache = manager.appOpenAd
            val now = Date().time
            val expired = now - manager.loadTimeMillis >= 1000L * 60 * 60 * 4
            // A missing ad or one at least four hours old starts a reload and reports false
            // instead of showing.
            if (adCache == null || expired) {
                manager.loadAppOpenAd()
                cont.resume(false)
                return@suspendCancellableCoroutine
            }

            // The callback resumes this continuation with true on dismiss or false on show
            // failure, and starts the next load.
            adCache.fullScreenContentCallback =
                FullScreenAdapterCallback(manager, cont)
            val activity = manager.currentActivity
            if (activity != null) {
                manager.isShowing = true
                adCache.show(activity)
            }
        }

    }
}
