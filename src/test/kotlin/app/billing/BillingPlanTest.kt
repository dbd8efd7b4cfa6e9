/*
 * Checks how BillingPlan reads prices, trials and discounts from Play product data. details builds
 * a ProductDetails from raw JSON through its private one-string constructor, phase writes one
 * pricing phase, and config gives a ProductConfig whose discount and type each test sets. The
 * three cases are a subscription with two offers, a one-time product with a configured discount,
 * and a plan built from SkuDetails.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.calvoza.telrevel.iap.ProductConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingPlanTest {
    /** ProductDetails as Play returns them; its constructor is the library's own (not public). */
    private fun details(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    /**
     * priceAmountMicros is in millionths of the currency unit, so 10_000_000 is $10.00.
     */
    private fun phase(micros: Long, price: String, period: String) =
        """{"priceAmountMicros": $micros, "formattedPrice": "$price", "priceCurrencyCode": "USD", "billingPeriod": "$period"}"""

    /**
     * Only the discount and the type change between tests; the other arguments stay fixed.
     */
    private fun config(discount: String?, type: String) = ProductConfig("p", discount, null, null, 0, true, type, null)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun subscriptionTakesTrialAndPaidPriceFromTheOfferWithAFreePhaseAndDiscountFromTheFirstOffer() {
        val plan = BillingPlan(config(null, "subscription"), details("""{"productId": "p", "type": "subs", "name": "Monthly",
            "subscriptionOfferDetails": [
                {"offerIdToken": "base", "pricingPhases": [${phase(10_000_000, "$10.00", "P1M")}]},
                {"offerIdToken": "trial", "pricingPhases": [${phase(0, "Free", "P1W")}, ${phase(7_500_000, "$7.50", "P1M")}]}]}"""))

        // The trial offer, the one whose first phase costs 0, supplies the trial period and the
        // paid $7.50, while $10.00 comes from the first offer; 7.50 against 10.00 gives 25% off.
        assertTrue(plan.hasFreeTrial())
        assertEquals("P1W", plan.getFreeTrialPeriod())
        assertEquals("$7.50", plan.getPriceText())
        assertEquals("P1M", plan.getSubscriptionPeriod())
        assertEquals("$10.00", plan.getFormattedPrice())
        assertTrue(plan.hasDiscount())
        assertEquals("25%", plan.getDiscountPercent())
        assertFalse(plan.isInApp)
    }

    @Test
    fun lifetimeShowsThePriceBeforeTheConfiguredDiscount() {
        val plan = BillingPlan(config("0.2", "lifetime"), details("""{"productId": "p", "type": "inapp",
            "oneTimePurchaseOfferDetails": {"priceAmountMicros": 8000000, "formattedPrice": "$8.00", "priceCurrencyCode": "USD"}}"""))

        assertTrue(plan.isInApp)
        // With a 0.2 discount the $8.00 price is shown against $10, since 8 / (1 - 0.2) = 10,
        // printed without cents.
        assertEquals("$10", plan.getFormattedPrice())
        assertEquals("$8.00", plan.getPriceText())
        assertTrue(plan.hasDiscount())
        assertEquals("20%", plan.getDiscountPercent())
        assertFalse(plan.hasFreeTrial())
    }

    @Test
    fun skuDetailsPlanHasItsTrialFromTheSkuAndNoDiscount() {
        // With no ProductConfig, hasDiscount is false; the title comes from name, not from the
        // title field with its suffix.
        val plan = BillingPlan(null, skuDetails = SkuDetails("""{"productId": "p", "type": "subs", "title": "Monthly (App)",
            "name": "Monthly", "price": "$9.99", "price_amount_micros": 9990000, "freeTrialPeriod": "P3D", "subscriptionPeriod": "P1M"}"""))

        assertTrue(plan.hasFreeTrial())
        assertEquals("P3D", plan.getFreeTrialPeriod())
        assertEquals("Monthly", plan.getTitle())
        assertEquals("$9.99", plan.getPriceText())
        assertFalse(plan.hasDiscount())
    }
}
