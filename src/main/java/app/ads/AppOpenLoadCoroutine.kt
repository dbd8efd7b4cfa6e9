/*
 * Loads an app open ad into the manager unless a load is already running or a cached ad is under
 * four hours old, and resumes true when a usable ad is already present.
 */
package app.ads

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object AppOpenLoadCoroutine {
    suspend fun run(manager: AppOpenAdsManager) = suspendCancellableCoroutine<Boolean> { cont ->
        if (manager.isLoading) {
            cont.resume(false)
            return@suspendCancellableCoroutine
        }

        val adCache = manager.appOpenAd
        val now = Date().time
        // A loaded app open ad is reused for up to four hours
        val expired = now - manager.loadTimeMillis >= 1000L * 60 * 60 * 4
        if (adCache != null && !expired) {
            cont.resume(true)
            return@suspendCancellableCoroutine
        }

        // Set before the load call so a second run arriving before the callback resumes false;
        // AppOpenLoadCallback clears it.
        manager.isLoading = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            manager.context,
            "YOUR_APP_OPEN_AD_UNIT_ID",
            request,
            AppOpenLoadCallback(manager, cont)
        )
    }
}
