/*
 * Sends the registration fields and hash to submitTransaction with the platform tag, the same
 * trailing literal used in the hash input, and a zero. Each nullable field is asserted non-null,
 * so a missing value throws before any request.
 */
package app.billing

class DeviceRegistration(
    private val repository: BillingViewModel,
    private val androidId: String?,
    private val appId: String,
    private val country: String?,
    private val timestamp: Long,
    private val model: String?,
    private val osVersion: String?,
    private val deviceHash: String
) {
    suspend operator fun invoke(): Any =
        repository.apiService.submitTransaction(
            androidId!!,
            "android",
            appId,
            country!!,
            timestamp,
            model!!,
            osVersion!!,
            "1.1.8",
            0,
            deviceHash
        )
}
