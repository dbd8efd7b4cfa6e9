package app.ads

import timber.log.Timber as c_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import app.costume.ui.pickImageAds
import app.remoteconfig.RemoteConfigManager
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.coroutineScope
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds the ad managers; the interstitial and rewarded ones are only created on first use.
 */
@SuppressLint("StaticFieldLeak")
class AdsManager(
    val context: Context,
    val adsConsentManager: AdsConsentManager,
    splashAdsManager: SplashAdsManager,
    val openAdsManager: AppOpenAdsManager,
    bannerAdsLoader: BannerAdsLoader,
    val remoteConfig: RemoteConfigManager,
) {

    val interstitialAdsManager = lazy { InterstitialAdsManager(context) }
    val rewardedAdsManager = lazy { RewardedAdsManager(context) }

    /**
     * Set before any early return, so it records that a request was attempted, not that consent
     * was given.
     */
    var consentRequested = false

    suspend fun requestConsentThenInit(activity: Activity) {
        consentRequested = true
        if (!remoteConfig.isAdmobEnabled) {
            return
        }
        // Resolves to whether ads may be requested. The first resume wins; the isActive checks
        // skip the later ones.
        val showForm = suspendCancellableCoroutine<Boolean> { cont ->
            val params = ConsentRequestParameters.Builder().build()
            val consentInformation = adsConsentManager.consentInformation
            consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                {
                    // The form is shown only when the platform requires it; the callback fires
                    // either way.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { _ ->
                        if (cont.isActive) {
                            cont.resume(adsConsentManager.consentInformation.canRequestAds())
                        }
                    }
                },
                { _ ->
                    if (cont.isActive) {
                        // A failed update still falls back to the stored consent state.
                        cont.resume(adsConsentManager.consentInformation.canRequestAds())
                    }
                }
            )
            // Already allowed from an earlier session: go on without waiting for the update
            if (consentInformation.canRequestAds()) {
                cont.resume(true)
            }
        }
        // Without consent the SDK is never initialized.
        if (!showForm) return

        // Timeout của khởi tạo ad, nếu quá 30 second thì không thể khởi tạo được
        val result = withTimeoutOrNull(30000L) {
            AdsInitCoroutine.run(this@AdsManager)
        }

        // Null means the 30000 ms limit passed first. The failure is only logged and the method
        // returns normally.
        if (result == null) {
            val cause = Throwable("Cannot init ads sdk")
            c_2.e(cause)
        }
    }

    /**
     * Platform consent or the adsAllowed flag is enough, but the remote switch overrides both.
     */
    fun canShowAds(): Boolean {
        if (!remoteConfig.isAdmobEnabled) return false
        return adsConsentManager.consentInformation.canRequestAds() || adsConsentManager.adsAllowed
    }

    /**
     * onComplete(true) is also used when no ad is shown, so callers continue the same way in both
     * cases.
     */
    fun showPickImageAd(activity: Activity, onComplete: (Boolean) -> Unit) {
        // đảm bảo chỉ hiển thị sau khi đã cập nhật consent
        if (canShowAds() && remoteConfig.adsConfig.isPickImageAdsEnabled) {
            interstitialAdsManager.value.showAd(activity, onComplete)
        } else {
            onComplete(true) // tiếp tục luôn
        }
    }

    fun showPickClotheAd(activity: Activity, onComplete: (Boolean) -> Unit) {
        // The "== true" check treats anything but true as disabled.
        if (canShowAds() && remoteConfig.adsConfig.isPickClotheAdsEnabled == true) {
            interstitialAdsManager.value.showAd(activity, onComplete)
        } else {
            onComplete(true)
        }
    }

    /** [consentRequested] under the name MainActivity clears and the pick-image preload reads. */
    var isInitialized: Boolean
        get() = consentRequested
        set(value) { consentRequested = value }

    /** The rewarded ads, the second ad slot that MainActivity drops with the interstitial. */
    val secondaryAdsManager get() = rewardedAdsManager.value

    /** Consent then init, on demand (the pick-image preload runs it when the start did not). */
    suspend fun initialize(activity: Activity) = requestConsentThenInit(activity)

    /** Loads the pick-image interstitial ahead of a pick (MainActivity, when it is recreated). */
    suspend fun preloadPickImageAds(activity: MainActivity) = coroutineScope { pickImageAds(activity, this) }
}
