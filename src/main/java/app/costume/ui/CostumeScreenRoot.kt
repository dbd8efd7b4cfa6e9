package app.costume.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.ads.LocalAdsManager
import app.imagepicker.ui.NavGraphSetup
import app.splash.SplashRoute
import com.calvoza.telrevel.screen.MainActivity
import imagepicker.LocalPickerTabState
import theme.AppTheme

/**
 * MainActivity's content (CostumeScreenContent kind 0): provides the activity's permission
 * requester and ads manager, then draws the app's navigation graph.
 */
@Composable
fun CostumeScreenContent(activity: MainActivity) {
    CompositionLocalProvider(
        LocalPickerTabState provides activity.pickerTabState,
        LocalAdsManager provides activity.adsManager,
        content = ComposableLambdas.lambda0,
    )
}

object ComposableLambdas {
    /** The app's theme around the top-level graph, which starts at the splash screen. */
    val lambda0: @Composable () -> Unit = {
        AppTheme {
            val navController = rememberNavController()
            NavHost(navController, startDestination = SplashRoute) { NavGraphSetup(navController, 1).invoke(this) }
        }
    }
}
