package app.billing

/** A purchase of the user's history, as far as the paywall asks about it: its token. */
data class BillingPurchase(val purchaseToken: String?) {
    fun isTokenPresent(): Boolean = !purchaseToken.isNullOrEmpty()
}
