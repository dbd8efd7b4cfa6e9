/*
 * Resumes the coroutine suspended in MobileAdsInitializer once the Mobile Ads SDK reports
 * initialization complete, ignoring the per-adapter status it receives.
 */
package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class InitCompleteListener(
    private val initCallbackContinuation: CancellableContinuation<Unit>
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(
        it: InitializationStatus
    ) {
        initCallbackContinuation.resume(Unit)
    }
}
