package app.billing

import android.app.Activity
import com.android.billingclient.api.*

/**
 * The tests' own Play store, never the app's: every call fails as not written, and each test's
 * store overrides the calls it answers.
 */
abstract class StoreDouble : BillingClient() {
    override fun isReady(): Boolean = TODO()
    override fun getConnectionState(): Int = TODO()
    override fun startConnection(listener: BillingClientStateListener): Unit = TODO()
    // A no-op, so a call that releases the client never throws.
    override fun endConnection() = Unit
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener): Unit = TODO()
    override fun isFeatureSupported(feature: String): BillingResult = TODO()
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = TODO()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener): BillingResult = TODO()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener): BillingResult = TODO()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener): BillingResult = TODO()
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener): Unit = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener): Unit = TODO()
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener): Unit = TODO()
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener): Unit = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener): Unit = TODO()
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener): Unit = TODO()
    // The product, purchase and history queries also throw until overridden, so a test that needs
    // their results must answer them itself.
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener): Unit = TODO()
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener): Unit = TODO()
    // Both the params-based and the type-string overloads throw, so neither form of the call goes
    // unanswered without failing.
    override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener): Unit = TODO()
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener): Unit = TODO()
    override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener): Unit = TODO()
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener): Unit = TODO()
}
