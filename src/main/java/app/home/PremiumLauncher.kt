package app.home

import android.app.Activity
import android.app.ActivityOptions
import kotlinx.coroutines.CoroutineScope
import paywall.PremiumIntents

class PremiumLauncher(
    private val activity: Activity?,
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity != null) {
            val intent = PremiumIntents.createIntent(activity, "splash")
            val options = ActivityOptions.makeCustomAnimation(activity, 2130772013, 2130772014)
            activity.startActivity(intent, options.toBundle())
        }
        // The deep link is cleared even when activity is null and no screen was started.
        viewModel.clearPendingDeepLink()
    }
}
