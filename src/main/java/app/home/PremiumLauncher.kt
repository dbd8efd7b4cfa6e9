/*
 * Opens the premium screen with custom enter and exit animations when an activity is present, then
 * clears the pending deep link in either case.
 */
package app.home

import android.app.Activity
import android.app.ActivityOptions
import com.calvoza.telrevel.R
import kotlinx.coroutines.CoroutineScope
import paywall.PremiumIntents

class PremiumLauncher(
    private val activity: Activity?,
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity != null) {
            val intent = PremiumIntents.createIntent(activity, "splash")
            val options = ActivityOptions.makeCustomAnimation(activity, R.anim.home_premium_enter, R.anim.home_premium_exit)
            activity.startActivity(intent, options.toBundle())
        }
        viewModel.clearPendingDeepLink()
    }
}
