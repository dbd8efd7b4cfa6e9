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
    /**
     * Throws NullPointerException if androidId, country, model or osVersion is null. The app
     * version must match the one hashed in DeviceHashComputer.
     */
    suspend operator fun invoke(): Any =
        repository.apiService.submitTransaction(
            android_id = androidId!!,
            device_type = "android",
            app_id = appId,
            iso_code = country!!,
            transaction_date = timestamp,
            model!!,
            osVersion!!,
            app_version = "1.1.8",
            0,
            device_hash = deviceHash
        )
}
