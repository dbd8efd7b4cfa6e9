/*
 * One full-screen callback with two modes, chosen by the constructor. For an app open ad it clears
 * the manager's cached ad and showing flag, resumes the suspended show coroutine and starts the
 * next load. For a mediation adapter it forwards open and close events to the
 * MediationInterstitialListener.
 */
package app.ads

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class FullScreenAdapterCallback : FullScreenContentCallback {
    // 0: app open ad of AppOpenAdsManager, 1: mediation interstitial listener
    private val kind: Int
    /**
     * target and callback are untyped; each handler casts them according to kind, so they must
     * come from the same constructor that set kind.
     */
    private val target: Any
    private val callback: Any

    constructor(manager: AppOpenAdsManager, continuation: CancellableContinuation<Boolean>) :
            super() {
        this.kind = 0
        this.target = manager
        this.callback = continuation
    }

    constructor(adapter: AbstractAdViewAdapter, listener: MediationInterstitialListener) :
            super() {
        this.kind = 1
        this.target = adapter
        this.callback = listener
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                val manager = target as AppOpenAdsManager
                // The callback is detached and the ad dropped before the reload, and isShowing is
                // cleared so later show attempts can proceed.
                manager.appOpenAd?.fullScreenContentCallback = null
                manager.appOpenAd = null
                manager.isShowing = false
                // The reload starts before the coroutine resumes; loadAppOpenAd returns at once
                // when open ads are not allowed.
                manager.loadAppOpenAd()
                val continuation = callback as CancellableContinuation<Boolean>
                continuation.resume(true)
            }

            else -> {
                (callback as MediationInterstitialListener).onAdClosed(target as AbstractAdViewAdapter)
            }

        }
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        when (kind) {
            0 -> {
                val manager = target as AppOpenAdsManager
                manager.appOpenAd?.fullScreenContentCallback = null
                manager.appOpenAd = null
                manager.isShowing = false
                // Unlike the dismiss path, the coroutine resumes with false before the reload is
                // started.
                val continuation = callback as CancellableContinuation<Boolean>
                continuation.resume(false)
                manager.loadAppOpenAd()
            }

            else -> {
                // In mediation mode a show failure is passed to the base class and not to the
                // listener.
                super.onAdFailedToShowFullScreenContent(p0)
            }

        }
    }

    override fun onAdShowedFullScreenContent() {
        when (kind) {
            // App open mode needs nothing here, because isShowing was already set before show was
            // called.
            0 -> {}
            else -> {
                (callback as MediationInterstitialListener).onAdOpened(target as AbstractAdViewAdapter)
            }

        }
    }
}
