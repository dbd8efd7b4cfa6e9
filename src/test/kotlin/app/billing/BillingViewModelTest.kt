/*
 * Tests the billing view model against a real remote config, the server fixture and a scripted
 * billing client. The first test runs the purchase and plan queries with no store assigned and
 * expects both to be empty. The second feeds a purchase update straight into onPurchasesUpdated.
 * It then checks that the token is consumed through the store and that exactly one signed report
 * reaches the server. tearDown closes the fixture and stops Koin so the next test's application
 * can start it again.
 */
package app.billing

import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfigManager
import app.repository.ServerFixture
import app.session.SessionPreferences
import com.android.billingclient.api.*
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.RemoteConfigFile

@RunWith(RobolectricTestRunner::class)
class BillingViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val prefs = SessionPreferences(app)
    private val fixture = ServerFixture()
    /**
     * Built with the fixture's API service, so the reports it sends are the ones the second test
     * reads from the fixture's server.
     */
    private val billing = BillingViewModel(app, RemoteConfigManager(prefs), fixture.app.apiService, prefs)

    @After
    fun tearDown() {
        fixture.close()
        stopKoin()
    }

    @Test
    fun withNoStoreThereAreNoPurchasesAndNoPlans() {
        val plans = RemoteConfigFile()
        plans.serve(billing.remoteConfig, """{"PREMIUM_PLANS": [{"product_id": "premium_monthly", "index": 0, "show": true, "type": "subscription"}]}""")
        // Both queries run on the Main dispatcher, whose Robolectric looper moves only when idled.
        // The loop below drives it until the pair is complete, and the short sleep lets any work
        // off the main thread progress between idles.
        val found = CoroutineScope(Dispatchers.Main).async {
            billing.queryPurchases(BillingClient.ProductType.SUBS) to ProductDetailsLoader(billing).load(this)
        }
        while (!found.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        plans.clear(billing.remoteConfig)

        assertEquals(emptyList<Purchase>() to emptyList<BillingPlan>(), found.getCompleted())
        assertEquals(listOf("premium_monthly"), billing.remoteConfig.getHomeSections()!!.map { it.productId })
        assertFalse(billing.isReady())
    }

    @Test
    fun purchaseUpdateIsConsumedAndReportedSigned() {
        // Fixes ANDROID_ID here and the saved country below, so the report's deviceID and country
        // fields have known values.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        runBlocking { prefs.saveCountry("VN") }
        val server = fixture.startServer()
        val store = ReadyStore()
        billing.billingClient = store
        // An unacknowledged purchase in state 0, whose token the store records when it is
        // consumed.
        val purchase = Purchase("""{"productId":"premium_monthly","purchaseToken":"token-1","purchaseState":0,"acknowledged":false}""", "sig")

        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))

        val reports = server.transactions
        val deadline = System.currentTimeMillis() + 10_000
        // The report is sent off the test thread. This polls the server's list under its lock for
        // up to 10 s, and single() below fails on zero or several reports.
        while (synchronized(reports) { reports.isEmpty() } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val report = synchronized(reports) { reports.single() }
        assertEquals(listOf("token-1"), store.consumed)
        // current_time is set when the report is sent, so it is read back and fed into the
        // expected signature.
        val time = report["current_time"]
        val signed = "device-1|android|premium_monthly|VN|$time|${Build.MODEL}|${Build.VERSION.RELEASE}|1.1.8"
        // The MD5 of the pipe-joined fields, as lowercase hex. BigInteger drops leading zero
        // digits, so a digest whose first byte is 0x0a prints 31 characters and padStart restores
        // the full 32.
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.toByteArray())).toString(16).padStart(32, '0')
        assertEquals(mapOf("deviceID" to "device-1", "os" to "android", "sub_id" to "premium_monthly", "country" to "VN",
            "current_time" to time, "phone_name" to Build.MODEL, "os_version" to Build.VERSION.RELEASE, "version" to "1.1.8",
            "extend" to "0", "signature" to md5), report)
    }

    /** A connected store that consumes what it is asked to: the test's own, never the app's. */
    private class ReadyStore : StoreDouble() {
        /**
         * Tokens in the order consumeAsync received them.
         */
        val consumed = mutableListOf<String>()
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            consumed += params.purchaseToken
            // Answers OK at once, on the caller's thread.
            listener.onConsumeResponse(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), params.purchaseToken)
        }
        override fun startConnection(listener: BillingClientStateListener) = Unit
    }
}
