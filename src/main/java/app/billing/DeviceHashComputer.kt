/*
 * Builds a device fingerprint and registers it through the billing API. compute gathers the
 * Android ID, a country code, the current time in seconds, model and OS release, joins them with a
 * fixed platform tag and trailing literal into one pipe-separated string, and MD5-hashes it. The
 * same fields plus the hex hash go to DeviceRegistration, invoked on the IO dispatcher. Any
 * Exception from either stage is logged and swallowed, so the caller never sees it.
 */
package app.billing

import android.os.Build
import android.provider.Settings
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger2

class DeviceHashComputer(
    private val repository: BillingViewModel,
    private val appId: String
) {

    suspend fun compute() {
        try {
            val androidId =
                Settings.Secure.getString(
                    repository.context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )

            // The stored country code wins; the default locale's country is used only when the
            // store returns null.
            val country =
                runBlocking {
                    repository.dataStore.countryCode()
                } ?: Locale.getDefault().getCountry()

            // Whole seconds since the epoch, truncated: 5,999 ms gives 5.
            val transactionDate = System.currentTimeMillis() / 1000

            val deviceModel = Build.MODEL
            val osVersion = Build.VERSION.RELEASE

            try {
                // Field order is part of the hash input, and a null value is joined as the text
                // null, so changing any field or position changes the hash.
                val rawString =
                    listOf(
                        androidId,
                        "android",
                        appId,
                        country,
                        transactionDate,
                        deviceModel,
                        osVersion,
                        "1.1.8"
                    ).joinToString("|")

                val md5 =
                    MessageDigest
                        .getInstance("MD5")
                        .digest(rawString.toByteArray())

                // Hex form of the digest, left-padded to 32 characters
                val hex =
                    BigInteger(1, md5)
                        .toString(16)
                        .padStart(32, '0')

                val registration = DeviceRegistration(
                    repository = repository,
                    androidId = androidId,
                    appId = appId,
                    country = country,
                    timestamp = transactionDate,
                    model = deviceModel,
                    osVersion = osVersion,
                    deviceHash = hex
                )

                withContext(Dispatchers.IO) {
                    registration()
                }
            } catch (e: Exception) {
                Logger2.e(e)
            }
        } catch (e: Exception) {
            Logger2.e(e)
        }
    }
}
