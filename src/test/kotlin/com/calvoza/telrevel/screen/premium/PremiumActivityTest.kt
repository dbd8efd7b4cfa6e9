/*
 * Robolectric tests of PremiumActivity, fed plans through remote config and a Play store double
 * placed into the BillingViewModel taken from Koin. A test serves the plan JSON, installs a Store,
 * launches the activity with a source and optional extras, and then checks the rendered plans,
 * clicks and outcomes. Expected price and trial texts are built with BillingPlan from the store's
 * own product details. Analytics events are read from ShadowLog, and purchase failures are caught
 * by a Timber tree. Teardown clears the served config, removes the trees and stops Koin, in that
 * order.
 */
package com.calvoza.telrevel.screen.premium

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingPlan
import app.billing.BillingViewModel
import app.billing.StoreDouble
import com.android.billingclient.api.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.RemoteConfigFile
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Resolved from Koin on every access, so it always reaches the instance the running app graph
     * holds.
     */
    private val billing get() = GlobalContext.get().get<BillingViewModel>()
    private val config = RemoteConfigFile()

    @After
    fun tearDown() {
        // Clearing needs a dependency from Koin, so it has to run before stopKoin.
        config.clear(GlobalContext.get().get())
        Timber.uprootAll()
        stopKoin()
    }

    /** Remote config names weekly (with a trial) and yearly; "hidden" is configured but not shown. */
    private fun remotePlans() {
        // index sets the display order, putting weekly first; show false keeps "hidden" off screen
        // even though the store returns it; is_best marks weekly.
        config.serve(GlobalContext.get().get(), """{"PREMIUM_PLANS": [
            {"product_id": "yearly", "index": 1, "show": true, "type": "subscription"},
            {"product_id": "weekly", "index": 0, "show": true, "type": "subscription", "is_best": true},
            {"product_id": "hidden", "index": 2, "show": false, "type": "subscription"}]}""")
    }

    private fun launch(vararg extras: Pair<String, Any>): ActivityScenario<PremiumActivity> {
        // The source "max_limit_popup" is what the launch analytics event is later checked for.
        val intent = PremiumActivity.newIntent(app, "max_limit_popup")
        // Only Int and Boolean extras are supported: any other value fails the Boolean cast.
        extras.forEach { (key, value) -> if (value is Int) intent.putExtra(key, value) else intent.putExtra(key, value as Boolean) }
        return ActivityScenario.launch<PremiumActivity>(intent).also { compose.waitForIdle() }
    }

    @Test
    fun remoteConfigPlansShowWithPriceAndTrialAsBillingPlanFormatsThem() {
        remotePlans()
        val store = Store()
        // Set before launch, so the activity's product queries reach this store.
        billing.billingClient = store
        launch()

        // Expected texts come from BillingPlan on the same details, so the test follows its
        // formatting and not fixed strings.
        val weekly = BillingPlan(null, store.details.getValue("weekly"))
        val yearly = BillingPlan(null, store.details.getValue("yearly"))
        compose.onNodeWithText("Weekly").assertExists()
        compose.onNodeWithText(weekly.getFreeTrialPeriod()).assertExists()
        compose.onNodeWithText("Yearly").assertExists()
        compose.onNodeWithText(yearly.getPriceText()).assertExists()
        // "Hidden" is absent because remote config sets show false, not because the store lacks
        // it.
        compose.onNodeWithText("Hidden").assertDoesNotExist()
        compose.onNodeWithText("Best value").assertExists()

        compose.onNodeWithText("Yearly").performScrollTo().performClick()
        compose.waitForIdle()
        // Analytics events appear as log lines under the FirebaseAnalytics tag that start with
        // "logEvent" and the event name.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        // The full event list is the failure message, so a miss shows what was logged.
        assertTrue(events.toString(), events.any { it.startsWith("logEvent PREMIUM_PLAN_LAUNCH") && "max_limit_popup" in it })
        assertTrue(events.toString(), events.any { it.startsWith("logEvent PREMIUM_PLAN_SELECT_PRODUCT") && "yearly" in it })
    }

    @Test
    fun popupShowsTheFirstPlanPromotedAndSeeMoreSwapsIt() {
        remotePlans()
        billing.billingClient = Store()
        // screen_mode 0 is the popup, which shows only the first plan by index, weekly.
        launch("screen_mode" to 0)
        compose.onNodeWithText("Weekly").assertExists()
        compose.onNodeWithText("Yearly").assertDoesNotExist()

        // After "See more plans", picking Yearly makes it the promoted plan and weekly leaves the
        // popup.
        compose.onNodeWithText("See more plans").performScrollTo().performClick()
        compose.onNodeWithText("Yearly").performClick()
        compose.waitForIdle()

        compose.onNodeWithText("Weekly").assertDoesNotExist()
        compose.onNodeWithText("Yearly").assertExists()
        compose.onNodeWithText("Continue").assertExists() // the footer buys the promoted plan, which has no trial
    }

    @Test
    fun buyingWithBillingUnavailableReportsThePurchaseAsFailed() {
        remotePlans()
        billing.billingClient = Store()
        launch()
        // Collects the throwable of every log call, nulls included.
        val failures = mutableListOf<Throwable?>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { failures += t }
        })
        // The plans were already loaded through Store at launch, so they stay on screen while the
        // purchase finds no client.
        billing.billingClient = null // Play as Robolectric has it: no store to connect to

        // The footer reads "Start free trial" because the promoted plan, weekly, has a trial.
        compose.onNodeWithText("Start free trial").performClick()
        compose.waitUntil(5_000) { failures.any { it is PurchaseFailedException } }

        // single() fails when none or more than one PurchaseFailedException was logged.
        val failure = failures.filterIsInstance<PurchaseFailedException>().single()
        assertEquals("Purchase of weekly failed: billing unavailable", failure.message)
    }

    @Test
    fun closeWithTheHomeExtraAsksForHome() {
        // No plans are served, so this checks only what closing does.
        val scenario = launch("should_open_home_screen_after_close" to true)
        var activity: Activity? = null
        // Kept so the started intent and the finishing state can be read after the click.
        scenario.onActivity { activity = it }

        compose.onNodeWithContentDescription("Close").performClick()

        val home = shadowOf(activity).nextStartedActivity
        assertEquals("com.calvoza.telrevel.screen.MainActivity", home.component!!.className)
        // The home intent must reuse an existing MainActivity: clear top together with single top.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, home.flags)
        assertTrue(activity!!.isFinishing)
    }

    /** A Play store that connects and knows three subscriptions: the test's own, never the app's. */
    private class Store : StoreDouble() {
        /**
         * Turned on only by startConnection, so isReady and the connection state stay false until
         * then.
         */
        private var ready = false
        private fun ok() = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        private fun phase(micros: Long, price: String, period: String) =
            """{"priceAmountMicros": $micros, "formattedPrice": "$price", "priceCurrencyCode": "USD", "billingPeriod": "$period"}"""
        /**
         * ProductDetails has a non-public String constructor taking the product JSON, opened by
         * reflection; each product gets one offer with the token "<id>-offer".
         */
        private fun product(id: String, name: String, phases: String) = ProductDetails::class.java
            .getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId": "$id", "type": "subs", "name": "$name",
                "subscriptionOfferDetails": [{"offerIdToken": "$id-offer", "pricingPhases": [$phases]}]}""")
        /**
         * Prices are in micros, where 1,000,000 is one unit: weekly starts with a free 3-day phase
         * (0 micros, P3D) and then 4,990,000 per week, which is its trial; yearly and hidden have
         * a single paid phase.
         */
        val details = mapOf(
            "weekly" to product("weekly", "Weekly", "${phase(0, "Free", "P3D")}, ${phase(4_990_000, "$4.99", "P1W")}"),
            "yearly" to product("yearly", "Yearly", phase(29_990_000, "$29.99", "P1Y")),
            "hidden" to product("hidden", "Hidden", phase(1_990_000, "$1.99", "P1M")),
        )
        override fun isReady() = ready
        override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
        /**
         * Connects synchronously, calling the listener before it returns.
         */
        override fun startConnection(listener: BillingClientStateListener) {
            ready = true
            listener.onBillingSetupFinished(ok())
        }
        /**
         * Returns all three products, whatever product ids the params ask for.
         */
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
            listener.onProductDetailsResponse(ok(), details.values.toList())
        /**
         * An empty purchase history, so the user has never bought anything.
         */
        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
            listener.onPurchaseHistoryResponse(ok(), emptyList())
    }
}
