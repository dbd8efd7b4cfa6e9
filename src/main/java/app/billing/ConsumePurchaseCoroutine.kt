/*
 * Consumes a purchase through the billing client and suspends until the async callback reports
 * back. Returns true only for an OK response code.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import kotlinx.coroutines.CompletableDeferred

suspend fun BillingViewModel.consumePurchase(purchaseToken: String?): Boolean {
    // A null token throws IllegalArgumentException before any client call.
    requireNotNull(purchaseToken) { "Purchase token must be set" }
    val consumeParams = ConsumeParams.newBuilder()
        .setPurchaseToken(purchaseToken)
        .build()

    // With no billingClient, nothing is consumed and the function returns false.
    val result = billingClient
        ?.let { client ->
            val deferred = CompletableDeferred<BillingResult>()
            client.consumeAsync(consumeParams) { billingResult, _ -> deferred.complete(billingResult) }
            deferred.await()
        }
    return result != null && result.responseCode == BillingClient.BillingResponseCode.OK
}
