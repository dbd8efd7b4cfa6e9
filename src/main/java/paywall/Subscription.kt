package paywall

import java.util.Calendar
import java.util.Date

/**
 * The user's current subscription as the paywall shows it: active or not, on a free trial, and
 * the product (plan title) it is for.
 */
data class Subscription(
    @JvmField val isActive: Boolean,
    @JvmField val isTrial: Boolean = false,
    @JvmField val productId: String = "",
)
{
    /** isActive under the name PremiumActivity reads. */
    val isPremium: Boolean get() = isActive
}
