package app.imagepicker.ui

import androidx.navigation.NavController
import app.home.HomeRoute
import app.navigation.PopUpToOptions
import androidx.navigation.navOptions
import app.onboarding.OnboardingRoute
import app.splash.SplashRoute

/**
 * Case 0 pops the back stack. Case 1 and every other value navigate to HomeRoute, and they
 * differ only in which route is popped.
 */
class NavActions(val navController: NavController, val caseIndex: Int) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                navController.popBackStack()
            }
            1 -> {
                // Go home and drop the splash screen from the back stack
                val popupRoute = SplashRoute
                val controller = navController
                val route = HomeRoute
                // Pops up to SplashRoute with the splash entry itself removed, so going back from
                // home does not return to splash.
                val builder = PopUpToOptions(popupRoute, 1)
                controller.navigate(route, navOptions(builder))
            }
            else -> {
                // Go home and drop the onboarding screen from the back stack
                val popupRoute = OnboardingRoute
                val controller = navController
                val route = HomeRoute
                val builder = PopUpToOptions(popupRoute, 1)
                controller.navigate(route, navOptions(builder))
            }
        }
    }
}
