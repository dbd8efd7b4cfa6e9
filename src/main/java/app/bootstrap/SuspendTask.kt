/*
 * Suspending task chosen by kind: kinds 0 and 2 fetch IP info through the app's or paywall view
 * model's API service, with 2 logging first, kind 1 fetches sample outfits, and other kinds run
 * the wrapped suspend function.
 */
package app.bootstrap

import app.repository.AppRepository
import com.calvoza.telrevel.TelreVelApp
import paywall.PaywallViewModel
import timber.log.Timber

class SuspendTask(val target: Any?, val kind: Int) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? = when (kind) {
        0 -> (target as TelreVelApp).apiService.getIpInfo()
        1 -> (target as AppRepository).apiService.getSampleOutfits()
        2 -> {
            Timber.d("ApiCall: getIpInfoAsync")
            (target as PaywallViewModel).apiService.getIpInfo()
        }
        else -> (target as suspend () -> Any?).invoke()
    }
}
