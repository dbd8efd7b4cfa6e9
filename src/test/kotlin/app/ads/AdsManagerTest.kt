/*
 * Robolectric tests of the ad flow: each test serves a remote config, runs consent and SDK init
 * through start, then drives AdsManager or AppOpenAdsManager and compares the ad calls logged
 * under the AdsStandIn tag, in order. Both managers share the one RemoteConfigManager and consent
 * manager built for the test, so tearDown clears the served config and stops Koin before the next
 * test.
 */
package app.ads

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfigManager
import app.session.SessionPreferences
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.RemoteConfigFile

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val config = RemoteConfigFile()
    private val remoteConfig = RemoteConfigManager(SessionPreferences(app))
    private val consent = AdsConsentManager(app)
    private val openAds = AppOpenAdsManager(app, consent, remoteConfig)
    private val ads = AdsManager(app, consent, SplashAdsManager(), openAds, BannerAdsLoader(), remoteConfig)
    /**
     * A set-up Activity gives consent, init and every show an activity to run over.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The remote switches as fetched at start; then consent and the SDK init, as the splash runs them. */
    private fun start(remote: String) {
        config.serve(remoteConfig, remote)
        // The job runs on Dispatchers.Main, which under Robolectric only advances as the main
        // looper is idled, so the loop below idles it, with a short sleep, until the job ends.
        val job = CoroutineScope(Dispatchers.Main).launch { ads.requestConsentThenInit(activity) }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
    }

    /**
     * Only the text before " over" is kept, so checks do not depend on what a call was shown over;
     * a line without it is kept whole.
     */
    private fun adCalls() = ShadowLog.getLogsForTag("AdsStandIn").map { it.msg.substringBefore(" over") }

    @After
    fun tearDown() {
        config.clear(remoteConfig)
        stopKoin()
    }

    @Test
    fun remoteSwitchOffRequestsNoAdEvenWithConsentAndThePickContinues() {
        // An empty config leaves the ad switch unset, so even with consent no ad is requested, yet
        // the pick still continues with true.
        start("{}")
        consent.adsAllowed = true
        var continued: Boolean? = null

        ads.showPickImageAd(activity) { continued = it }
        openAds.loadAppOpenAd()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, continued)
        assertEquals(emptyList<String>(), adCalls())
    }

    @Test
    fun pickShowsTheLoadedInterstitialThenContinuesAndLoadsTheNext() {
        start("""{"VERSION_ENABLE_ADMOB": "1.1.8"}""")
        ads.interstitialAdsManager.value.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        var continued: Boolean? = null

        ads.showPickImageAd(activity) { continued = it }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, continued)
        val unit = "interstitial YOUR_INTERSTITIAL_AD_UNIT_ID"
        // The initialize entry comes from start; a shown interstitial is followed by a load of the
        // next, which is why interstitialAd is set again afterwards.
        assertEquals(listOf("initialize", "load $unit", "show $unit", "load $unit"), adCalls())
        assertNotNull(ads.interstitialAdsManager.value.interstitialAd)
    }

    @Test
    fun pickWithNoAdReadyContinuesWithoutAdAndStartsALoad() {
        start("""{"VERSION_ENABLE_ADMOB": "1.1.8"}""")
        var continued: Boolean? = null

        ads.showPickClotheAd(activity) { continued = it }

        // With nothing loaded the callback gets false at once, before any looper idling, and a
        // load is already under way.
        assertEquals(false, continued)
        assertTrue(ads.interstitialAdsManager.value.isLoading)
    }

    @Test
    fun appOpenAdOnReturnIsReusedForFourHoursThenReloaded() {
        start("""{"VERSION_ENABLE_ADMOB": "1.1.8"}""")
        openAds.onActivityStarted(activity)
        openAds.loadAppOpenAd()
        shadowOf(Looper.getMainLooper()).idle()
        val owner = ProcessLifecycleOwner.get()

        // Four hours old: not shown, a new one is loaded for the next return.
        openAds.loadTimeMillis -= 4 * 60 * 60 * 1000L
        // Each onStart is followed by 200ms of looper time so the load or show it posts has run
        // before the next step.
        openAds.onStart(owner)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Fresh: shown, and the next one is loaded after it closes.
        openAds.onStart(owner)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        val unit = "app_open YOUR_APP_OPEN_AD_UNIT_ID"
        // Expected order: init, the first load, the reload for the stale ad, the show of the fresh
        // one, and the load after it closes.
        assertEquals(listOf("initialize", "load $unit", "load $unit", "show $unit", "load $unit"), adCalls())
    }

    @Test
    fun appOpenAdOnReturnShowsOverTheNextActivityOnceThePreviousIsDestroyed() {
        start("""{"VERSION_ENABLE_ADMOB": "1.1.8"}""")
        val next = Robolectric.buildActivity(Activity::class.java).setup().get()
        openAds.onActivityStarted(activity)
        openAds.loadAppOpenAd()
        shadowOf(Looper.getMainLooper()).idle()
        // The next activity starts, then the one it replaces finishes.
        openAds.onActivityStarted(next)
        openAds.onActivityDestroyed(activity)

        openAds.onStart(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // The whole call list is the failure message, so a miss shows every call that was made.
        assertTrue(adCalls().toString(), "show app_open YOUR_APP_OPEN_AD_UNIT_ID" in adCalls())
    }
}
