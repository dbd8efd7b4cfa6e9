package app.navigation

import androidx.navigation.NavOptionsBuilder

/** NavActions' options: kind 1 pops the back stack up to [route], [route] itself included. */
class PopUpToOptions(val route: Any, val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            1 -> builder.popUpTo(route) { inclusive = true }
            else -> throw IllegalArgumentException("PopUpToOptions kind $kind")
        }
    }
}
