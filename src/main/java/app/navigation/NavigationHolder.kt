package app.navigation

import app.costume.ui.premiumGate
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.coroutineScope

/** MainActivity's restore-time check: the premium gate's remote config refetch (premiumGate). */
class NavigationHolder {
    suspend fun checkPremiumGate(activity: MainActivity) = coroutineScope { premiumGate(activity, this) }
}
