package paywall

import android.content.Context
import android.content.Intent
import com.calvoza.telrevel.screen.premium.PremiumActivity

/** PremiumActivity's intent under the name some callers use. */
object PremiumIntents {
    @JvmStatic
    fun createIntent(context: Context, source: String): Intent = PremiumActivity.newIntent(context, source)
}
