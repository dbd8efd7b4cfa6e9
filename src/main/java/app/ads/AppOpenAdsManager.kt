/*
 * Keeps the app open ad state that the load and show coroutines and FullScreenAdapterCallback read
 * and write: the cached ad, its load time, the loading and showing flags, and the last started
 * activity. Each start of the observed lifecycle owner, or a call to show, launches
 * AppOpenShowCoroutine on a main-thread scope. Loads go through AppOpenLoadCoroutine, and only
 * when remote config and consent allow open ads. The activity callbacks keep currentActivity
 * pointing at the latest started activity, so a show has an activity to appear over.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.remoteconfig.RemoteConfigManager
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class AppOpenAdsManager(
    val context: Context,
    val adsConsentManager: AdsConsentManager,
    val remoteConfig: RemoteConfigManager
) : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set by the load callback, and cleared on dismiss, on show failure and in onDestroy.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * Set just before show and cleared by the full-screen callback, so a second attempt during a
     * show resumes false.
     */
    var isShowing = false
    /**
     * Set before AppOpenAd.load and cleared by both load callbacks; while true, a further load run
     * returns false at once.
     */
    var isLoading = false
    /**
     * Epoch milliseconds of the last successful load, 0 until then; compared against the four-hour
     * reuse limit.
     */
    var loadTimeMillis: Long = 0
    /**
     * When true, the next show attempt does nothing except reset this flag.
     */
    var skipNextShow = false
    var currentActivity: Activity? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; all launched work runs on
     * the main thread.
     */
    val externalScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun canShowAppOpen(): Boolean {
        if (!remoteConfig.isAdmobEnabled) return false
        // Requires AdMob to be enabled, then either UMP consent or adsAllowed, and then the
        // open-ads config flag.
        return (adsConsentManager.consentInformation.canRequestAds() || adsConsentManager.adsAllowed) && remoteConfig.adsConfig.isOpenAdsEnabled
    }

    fun loadAppOpenAd() {
        // The launched load's Boolean result is discarded; callers only rely on the manager's
        // fields being updated.
        if (!canShowAppOpen()) return
        externalScope.launch {
            AppOpenLoadCoroutine.run(this@AppOpenAdsManager)
        }
    }

    /** Starts a show attempt now, as onStart does. */
    fun show() {
        externalScope.launch {
            AppOpenShowCoroutine.run(this@AppOpenAdsManager)
        }
    }

    // Lifecycle events -----------------------------------------------------------------------
    override fun onStart(owner: LifecycleOwner) {
        externalScope.launch {
            AppOpenShowCoroutine.run(this@AppOpenAdsManager)
        }
    }

    /**
     * Dropping the cached ad makes the next show attempt start a reload instead of showing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        appOpenAd = null
    }

    // Activity lifecycle ---------------------------------------------------------------------
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the current activity is destroyed; shows are then
        // skipped until another activity starts.
        if (currentActivity === activity) currentActivity = null
    }
}
