package com.calvoza.telrevel.screen.premium

import analytics.trackEvent
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calvoza.telrevel.R
import com.calvoza.telrevel.screen.MainActivity
import events.AnalyticsEvent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import paywall.PaywallViewModel
import paywall.PremiumScreenLambda
import paywall.ScreenMode
import paywall.Subscription
import ui.setLightStatusBars
import util.isTrue

class PremiumActivity : ComponentActivity() {
    val viewModelDelegate =
        lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[PaywallViewModel::class.java] }
    val premiumViewModel: PaywallViewModel get() = viewModelDelegate.value

    companion object {

        /**
         * If the extra is set, an existing MainActivity is brought forward, which clears whatever
         * sits above it, and this screen is then finished.
         */
        fun closeActivity(activity: PremiumActivity) {
            if (activity.intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
                Intent(activity, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }.also(activity::startActivity)
            }
            activity.finish()
        }
    }

    override fun finish() {
        super.finish()

        val extras = intent.getStringExtra("source").orEmpty()

        if (extras == "splash") {
            // Applied after super.finish(), so it sets the closing animation. This happens only
            // when the screen was opened with source "splash".
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top)
        }
    }

    override fun onBackPressed() {
        // With the home-screen extra set, back does nothing.
        if (!intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is an index into ScreenMode.entries and defaults to 1. An index outside the
        // range throws.
        val screenMode =
            ScreenMode.entries[intent.getIntExtra("screen_mode", 1)]

        val viewModel = premiumViewModel
        // Outside the normal mode the switch follows the remote onboarding plan config
        val isSwitchOn = if (screenMode != ScreenMode.NORMAL) {
            val remoteConfig = viewModel.remoteConfig
            // The switch is off only when the toggle is shown and switchOn is not true. A missing
            // config leaves it on.
            if ((remoteConfig.onboardingPlanConfig()?.showToggle).isTrue()) {
                (remoteConfig.onboardingPlanConfig()?.switchOn).isTrue()
            } else {
                true
            }
        } else {
            true
        }
        viewModel.uiState.update { it.copy(screenMode = screenMode, isSwitchOn = isSwitchOn) }

        window.setLightStatusBars(false)
        setContent {

            PremiumScreenLambda(this)

        }

        // Any premium value closes the screen, including the one set below when the user is
        // already premium.
        val subscriptionObserver: (Subscription) -> Unit = { subscription ->
            if (subscription.isPremium) {
                finish()
            }
        }
        premiumViewModel.subscriptionInfo.observe(this, Observer(subscriptionObserver))

        val planViewModel = premiumViewModel
        val subscriptionInfo = planViewModel.subscriptionInfo
        val billingRepository = planViewModel.billingRepository
        val subscription = if (billingRepository.isPremium()) {
            // runBlocking holds the main thread until each billing call returns. A missing product
            // id becomes "".
            val productId = runBlocking(EmptyCoroutineContext) { billingRepository.activeProductId() } ?: ""
            val isAutoRenewing = runBlocking(EmptyCoroutineContext) { billingRepository.isAutoRenewing() }
            Subscription(true, isAutoRenewing, productId)
        } else {
            // The result is discarded here.
            runBlocking(EmptyCoroutineContext) { billingRepository.activeProductId() }
            Subscription(false, false)
        }
        subscriptionInfo.value = subscription
        planViewModel.uiState.update { it.copy(subscription = subscriptionInfo.value) }

        val source = intent.getStringExtra("source") ?: ""
        trackEvent(AnalyticsEvent("PREMIUM_PLAN_LAUNCH", mapOf("source" to source)))

    }

}
