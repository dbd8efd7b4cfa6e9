package paywall

import java.util.Calendar
import java.util.Date

/**
 * nextBillingDate defaults to the moment each instance is created.
 */
data class Subscription(
    @JvmField val isPro: Boolean,
    @JvmField val type: String = "",
    @JvmField val isLifetime: Boolean = false,
    @JvmField val nextBillingDate: Date = Calendar.getInstance().getTime()
)
