/*
 * Wraps one purchasable product, taken from the newer ProductDetails or the legacy SkuDetails and
 * paired with an optional ProductConfig, and derives display strings and price figures from it.
 * For subscriptions, one offer is picked lazily into subscriptionOffer, and the trial and paid
 * phases are read from it, while firstPricingPhase always reads the first offer. In-app products
 * take their discount from the config instead. Most getters fall back from ProductDetails to
 * SkuDetails, and then to an empty string or zero.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvoza.telrevel.iap.ProductConfig
import timber.log.Timber as Logger
import java.text.NumberFormat
import java.util.Currency

class BillingPlan(
    val productConfig: ProductConfig?,
    val productDetails: ProductDetails? = null,
    val skuDetails: SkuDetails? = null
) {
    // Offer used for the trial and paid pricing phases: one with a free phase, else the first
    val subscriptionOffer = lazy {
        val offers = productDetails?.subscriptionOfferDetails
        // With offers A (phases 9,990,000) and B (phases 0 and 9,990,000), B is chosen. With no
        // offers, the value is null.
        offers?.firstOrNull { offer ->
            offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
        } ?: offers?.firstOrNull()
    }

    /**
     * Reads the first offer's first phase, which need not be the chosen subscriptionOffer. Gives 0
     * when neither source has a price.
     */
    fun getPriceAmountMicros(): Long = firstPricingPhase?.priceAmountMicros
        ?: skuDetails?.priceAmountMicros
        ?: 0

    val firstPricingPhase: ProductDetails.PricingPhase?
        get() = productDetails
            ?.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull()

    /**
     * In-app: a config discount of "0.25" gives "25%", and an unparsable one counts as 0.
     * Subscription: a first phase of 10,000,000 micros and a paid price of 8,000,000 give
     * (2/10)*100 = "20%". toInt truncates the result.
     */
    fun getDiscountPercent(): String = if (isInApp) {
        ((productConfig?.discount?.let {
            it.toString().toFloatOrNull() ?: 0f
        } ?: 0f) * 100).toInt().toString() + "%"
    } else if (getPriceAmountMicros() > 0L) {
        (((getPriceAmountMicros() - getPaidPriceMicros()).toFloat() / getPriceAmountMicros().toFloat()) * 100).toInt().toString() + "%"
    } else {
        "0%"
    }

    fun getFormattedPrice(): String = if (isInApp) {
        val payMoney = productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0
        // The elvis binds tighter than the comparison, so a missing or unparsable discount
        // compares as 0f.
        val price = if
                (productConfig?.discount?.let { it.toString().toFloatOrNull() ?: 0f }
                ?: 0f > 0f
        ) {
            // Reverses the discount: 7,500,000 micros with discount 0.25 gives 7,500,000/0.75 =
            // 10,000,000.
            payMoney / (1 - (productConfig?.discount?.let {
                it.toString().toFloatOrNull() ?: 0f
            } ?: 0f))
        } else {
            payMoney
        }
        val currency = productDetails?.oneTimePurchaseOfferDetails?.priceCurrencyCode.orEmpty()
        // toLong drops fractional micros, and dividing by 1,000,000 gives whole currency units, so
        // 10,000,000 becomes 10.
        val priceMoney = (price.toLong() / 1000000f)

        // Formats in the default locale with no fraction digits. An invalid currency code makes
        // Currency.getInstance throw; that is logged and the result becomes an empty string.
        try {
            NumberFormat.getCurrencyInstance().apply {
                maximumFractionDigits = 0
                this.currency = Currency.getInstance(currency)
            }.format(priceMoney)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }.orEmpty()
    } else {
        firstPricingPhase?.formattedPrice
            ?: skuDetails?.price
            ?: ""
    }

    /**
     * Real price
     */
    fun getPriceText(): String = if (isInApp) {
        // Unlike getFormattedPrice, returns the store's own formatted price without reversing any
        // discount.
        productDetails?.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
    } else {
        // Takes the first nonzero phase of the chosen offer, so a free trial phase is skipped.
        getPaidPricingPhase()?.formattedPrice
            ?: skuDetails?.price
            ?: ""
    }

    /**
     * Returns the billing period of the zero-price phase, or empty when the chosen offer has none.
     */
    fun getFreeTrialPeriod(): String = if (productDetails != null) {
        subscriptionOffer
            .value
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull { it.priceAmountMicros == 0L }
            ?.billingPeriod
            .orEmpty()
    } else {
        skuDetails?.freeTrialPeriod.orEmpty()
    }

    fun getTitle(): String = productDetails?.name
        ?: skuDetails?.let {
            // Prefers the "name" field of the SKU's raw JSON. A parse failure or a missing field
            // falls back to the SKU title.
            try {
                Gson()
                    .fromJson<Map<String, Any?>>(
                        it.originalJson,
                        object : TypeToken<Map<String, Any?>>() {}.type
                    )["name"]?.toString()
                    ?: it.title
            } catch (e: Exception) {
                it.title
            }
        }
        ?: ""

    fun getSubscriptionPeriod(): String = getPaidPricingPhase()?.billingPeriod
        ?: skuDetails?.subscriptionPeriod
        ?: ""

    fun getPaidPriceMicros(): Long = getPaidPricingPhase()?.priceAmountMicros
        ?: skuDetails?.priceAmountMicros
        ?: 0

    /**
     * Phases of 0 (P1W) and 9,990,000 (P1M) yield the P1M phase. Returns null when every phase is
     * free or no offer exists.
     */
    fun getPaidPricingPhase(): ProductDetails.PricingPhase? = subscriptionOffer
        .value
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull { it.priceAmountMicros > 0 }

    fun getProductId(): String = productDetails
        ?.productId ?: skuDetails
        ?.sku
        .orEmpty()

    fun hasDiscount(): Boolean = if (this.isInApp) {
        // Only checks that the config value is non-empty, not that it parses to a nonzero number.
        productConfig?.discount.isNullOrEmpty().not()
    } else {
        // A subscription only counts as discounted when ProductDetails exist and its nonzero first
        // phase price differs from the paid price.
        productDetails != null && getPriceAmountMicros() > 0L && getPaidPriceMicros() != getPriceAmountMicros()
    }

    fun hasFreeTrial(): Boolean {
        val pricingPhasesList = subscriptionOffer
            .value
            ?.pricingPhases
            ?.pricingPhaseList
        // A present phase list decides on its own. The SkuDetails trial is consulted only when
        // there is no ProductDetails offer.
        return if (pricingPhasesList != null) {
            if (pricingPhasesList.isEmpty()) {
                false
            } else {
                pricingPhasesList.any { it.priceAmountMicros == 0L }
            }
        } else {
            skuDetails?.freeTrialPeriod?.isNotEmpty() == true
        }
    }


    /**
     * False for plans backed only by SkuDetails, so they take the subscription branches.
     */
    val isInApp: Boolean get() = productDetails?.productType == BillingClient.ProductType.INAPP

    /**
     * Equality and the hash use the three constructor values only. The lazy offer is derived from
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingPlan) return false

        if (productConfig != other.productConfig) return false
        if (productDetails != other.productDetails) return false
        if (skuDetails != other.skuDetails) return false

        return true
    }
    override fun hashCode(): Int {
        var result = productConfig?.hashCode() ?: 0
        result = 31 * result + (productDetails?.hashCode() ?: 0)
        result = 31 * result + (skuDetails?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "BillingPlan(premiumPlan=$productConfig, product=$productDetails, sku=$skuDetails)"
    }

}
