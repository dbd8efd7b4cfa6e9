/*
 * Shows the paywall and runs its purchases. onCreate reads the screen mode, derives the trial
 * switch, puts both into PaywallViewModel's uiState, sets the Compose content and then loads the
 * current subscription from the billing repository into subscriptionInfo and uiState. Because the
 * observer on subscriptionInfo is registered before that load, a user who is already premium sees
 * the screen finish once it starts, and any later premium value closes it too. subscribe and
 * restorePurchases talk to Play billing; finish, onBackPressed and closeActivity share the source
 * and should_open_home_screen_after_close extras.
 */
package com.calvoza.telrevel.screen.premium

import app.telrevel.ui.sendEvent as trackEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.billing.BillingPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import paywall.checkPurchases
import timber.log.Timber
import com.calvoza.telrevel.R
import com.calvoza.telrevel.screen.MainActivity
import app.analytics.AnalyticsEvent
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
        lazy(LazyThreadSafetyMode.NONE) { getViewModel<PaywallViewModel>() }
    val premiumViewModel: PaywallViewModel get() = viewModelDelegate.value

    /** premiumViewModel under the name the screen uses. */
    val viewModel: PaywallViewModel get() = premiumViewModel

    /**
     * Starts Play's purchase flow for the plan: with the trial switch on (isPromoOffer) the offer
     * with the free phase, otherwise one without it. A flow that can't start (no plan details, no
     * billing connection, Play refusing) is reported as a PurchaseFailedException.
     */
    fun subscribe(billingPlan: BillingPlan?, isPromoOffer: Boolean) {
        val billing = viewModel.billingLifecycle
        lifecycleScope.launch {
            val details = billingPlan?.productDetails
            val offers = details?.subscriptionOfferDetails
            // With the promo switch on, the plan's current subscriptionOffer value is used;
            // otherwise the first offer with no zero-priced phase is taken, falling back to the
            // first offer. Offers [trial at 0 then paid, paid only] pick the second.
            val offer = if (isPromoOffer) billingPlan?.subscriptionOffer?.value
                else offers?.firstOrNull { o -> o.pricingPhases.pricingPhaseList.none { it.priceAmountMicros == 0L } } ?: offers?.firstOrNull()
            // result stays null when details are missing, the connection fails or billingClient is
            // null, and null counts as a failure below.
            val result = if (details != null && billing.startConnection()) {
                val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                offer?.let { product.setOfferToken(it.offerToken) }
                val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
                billing.billingClient?.launchBillingFlow(this@PremiumActivity, params)
            } else null
            if (result?.responseCode != BillingClient.BillingResponseCode.OK) {
                val reason = result?.let { "${it.responseCode} ${it.debugMessage}" } ?: "billing unavailable"
                // The failure is only logged through Timber; nothing is thrown or shown to the
                // user.
                Timber.e(PurchaseFailedException("Purchase of ${billingPlan?.getProductId()} failed: $reason"))
            }
        }
    }

    /** Restore: asks Play for the user's purchases and keeps what it finds (checkPurchases). */
    fun restorePurchases() {
        // Launched on viewModelScope, so the check keeps running if the activity finishes first.
        viewModel.viewModelScope.launch { viewModel.checkPurchases() }
    }

    /** Opens Play's subscription management page. */
    fun openSubscriptionSettings() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
    }

    companion object {
        /** Request code of callers that start the screen for a result. */
        const val REQUEST_CODE = 1001

        /** The screen's intent; source names the caller in the PREMIUM_PLAN_LAUNCH event. */
        fun newIntent(context: Context, source: String): Intent =
            Intent(context, PremiumActivity::class.java).putExtra("source", source)

        fun createIntent(context: Context, source: String): Intent = newIntent(context, source)

        fun closeActivity(activity: PremiumActivity) {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and closes
            // the screens above it instead of stacking a new copy.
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

        // overridePendingTransition after super.finish sets the exit animation; only a screen
        // opened from the splash slides out to the top.
        if (extras == "splash") {
            overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top)
        }
    }

    override fun onBackPressed() {
        // With the home-screen extra set, back does nothing, so the screen stays until finish
        // runs.
        if (!intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val screenMode =
            ScreenMode.entries[intent.getIntExtra("screen_mode", 1)]

        val viewModel = premiumViewModel
        // Outside the normal mode the switch follows the remote onboarding plan config
        val isSwitchOn = if (screenMode != ScreenMode.NORMAL) {
            val remoteConfig = viewModel.remoteConfig
            if ((remoteConfig.onboardingPlanConfig()?.showToggle).isTrue()) {
                (remoteConfig.onboardingPlanConfig()?.switchOn).isTrue()
            } else {
                true
            }
        } else {
            true
        }
        viewModel.uiState.update { it.copy(screenMode = screenMode, switchOn = isSwitchOn) }

        window.setLightStatusBars(false)
        setContent {

            PremiumScreenLambda(this, 1)()

        }

        val subscriptionObserver: (Subscription) -> Unit = { subscription ->
            if (subscription.isPremium) {
                finish()
            }
        }
        // The observer is bound to this activity's lifecycle: values arrive only while it is
        // started, and it is removed on destroy.
        premiumViewModel.subscriptionInfo.observe(this, Observer(subscriptionObserver))

        val planViewModel = premiumViewModel
        val subscriptionInfo = planViewModel.subscriptionInfo
        val billingRepository = planViewModel.billingRepository
        // runBlocking waits for each repository call before onCreate goes on; a missing product id
        // becomes an empty string, and the non-premium path still calls activeProductId but
        // discards the result.
        val subscription = if (billingRepository.isPremium()) {
            val productId = runBlocking(EmptyCoroutineContext) { billingRepository.activeProductId() } ?: ""
            val isAutoRenewing = runBlocking(EmptyCoroutineContext) { billingRepository.isAutoRenewing() }
            Subscription(true, isAutoRenewing, productId)
        } else {
            runBlocking(EmptyCoroutineContext) { billingRepository.activeProductId() }
            Subscription(false, false)
        }
        subscriptionInfo.value = subscription
        planViewModel.uiState.update { it.copy(subscription = subscriptionInfo.value) }

        val source = intent.getStringExtra("source") ?: ""
        trackEvent(AnalyticsEvent("PREMIUM_PLAN_LAUNCH", mapOf("source" to source)))

    }

}
