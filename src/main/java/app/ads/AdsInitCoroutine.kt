/*
 * Runs Mobile Ads SDK initialization on the IO dispatcher and suspends until it completes.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AdsInitCoroutine {
    suspend fun run(adsManager: AdsManager) = withContext(
        Dispatchers.IO
    ) {
        MobileAdsInitializer.initialize(adsManager)
    }
}
