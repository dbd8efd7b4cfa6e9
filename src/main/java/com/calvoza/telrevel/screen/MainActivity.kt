/*
 * Hosts the Compose UI and takes its dependencies from Koin injection. onCreate registers the
 * permission requester with the billing view model, routes the launch intent into the deep-link
 * state and then sets the content; onNewIntent repeats the routing for each later intent. When the
 * activity is rebuilt from saved state, it restarts the premium gate check and the ad preload.
 * onDestroy empties both ad slots, resets their loading flags and marks the ads manager
 * uninitialized.
 */
package com.calvoza.telrevel.screen

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import app.ads.AdsManager
import app.billing.BillingViewModel
import app.costume.ui.CostumeScreenContent
import app.deeplink.DeepLinkManager
import app.deeplink.NoDeepLink
import app.deeplink.OpenImageDeepLink
import app.navigation.NavigationHolder
import app.remoteconfig.RemoteConfigManager

import imagepicker.PermissionRequester


import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity() {

    private val activityDelegate = PermissionRequester(this)

    private val appStateHolder: BillingViewModel by inject()

    private val navigationHolder: NavigationHolder by inject()

    private val sessionHolder: AdsManager by inject()

    private val deepLinkHolder: DeepLinkManager by inject()

    /** What the root composable provides as LocalPickerTabState and LocalAdsManager. */
    val pickerTabState get() = activityDelegate
    val adsManager get() = sessionHolder

    /** The remote config that the premium gate refetches on restore. */
    val remoteConfigManager: RemoteConfigManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before setContent, so the requester is already registered when the UI reads it
        // through pickerTabState.
        activityDelegate.register(appStateHolder)
        // The intent is routed before setContent, so an open-image link is already in the
        // deep-link state at first composition.
        handleIntent(intent)
        enableEdgeToEdge()
        setContent { 
            CostumeScreenContent(activity = this)
        }

        // These calls run only when the activity is recreated; a first launch skips them. Each
        // call has its own coroutine, so neither waits for the other.
        if (savedInstanceState != null) {
            lifecycleScope.launch {
                navigationHolder.checkPremiumGate(this@MainActivity)
            }
            lifecycleScope.launch {
                sessionHolder.preloadPickImageAds(this@MainActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the loaded interstitial and clears its loading flag; the rewarded ad below gets
        // the same reset.
        val interstitialAdsManager = sessionHolder.interstitialAdsManager.value
        interstitialAdsManager.interstitialAd = null
        interstitialAdsManager.isLoading = false
        val secondaryAdsManager = sessionHolder.secondaryAdsManager
        secondaryAdsManager.rewardedAd = null
        secondaryAdsManager.isLoading = false
        sessionHolder.isInitialized = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    // Publishes telrevel://open-image?image_id=...&data_id=... links; any other link resets the state.
    fun handleIntent(intent: Intent) {
        // An intent with no URI leaves the deep-link state unchanged.
        intent.data?.let { uri ->
            val deepLinkState = deepLinkHolder.state
            if (uri.scheme != "telrevel") {
                deepLinkState.value = NoDeepLink
            } else {
                when (uri.host) {
                    "open-image" -> {
                        val imageId = uri.getQueryParameter("image_id")
                        val dataId = uri.getQueryParameter("data_id")
                        if (!imageId.isNullOrBlank() && !dataId.isNullOrBlank()) {
                            val imageUri = Uri.parse(Uri.decode(imageId))
                            deepLinkState.update { OpenImageDeepLink(imageUri.toString(), dataId) }
                        } else {
                            deepLinkState.update { NoDeepLink }
                        }
                    }
                    else -> deepLinkState.update { NoDeepLink }
                }
            }
        }
    }
}
