package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.home.ui.NewClothesScreen
import app.home.ui.PopularClothesScreen
import app.home.ui.PortraitsScreen
import app.occasion.OccasionRoute
import app.occasion.OccasionScreen
import app.onboarding.OnboardingScreen
import app.setting.SettingScreen
import app.telrevel.ui.TraditionalCostumesScreen
import pelneno.PelneNoRoute
import pelneno.PelneNoScreen

/**
 * The content of the graph's destinations that take one action (NavGraphSetup), by kind: 1 new
 * clothes, 2 popular clothes, 3 portraits, 4 traditional costumes, 5 crop, 6 occasion (navigate
 * up), 7 onboarding (finish: go home), 8 settings (navigate up).
 */
class ScreenContent(val action: () -> Unit, val kind: Int) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        when (kind) {
            1 -> NewClothesScreen(action)
            2 -> PopularClothesScreen(action)
            3 -> PortraitsScreen(action)
            4 -> TraditionalCostumesScreen(action)
            5 -> PelneNoScreen(navBackStackEntry.toRoute<PelneNoRoute>().uri, action)
            6 -> OccasionScreen(navBackStackEntry.toRoute<OccasionRoute>(), action)
            7 -> OnboardingScreen(action)
            8 -> SettingScreen(action)
            else -> throw IllegalArgumentException("ScreenContent kind $kind")
        }
    }
}
