package app.imagepicker.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import android.app.Activity
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.clothe.ImportClotheFromOnlineStoreRoute
import app.clothe.ImportClotheFromOnlineStoreScreen
import app.clothe.ParametersFactory
import app.home.ConfigureCallback
import org.koin.compose.viewmodel.koinViewModel
import app.splash.SplashScreen

/**
 * The content of the graph's destinations that take two actions (NavGraphSetup): kind 1 is the
 * online-store import (navigate up, open the crop screen), kind 2 the splash (onboarding, home).
 */
class ActionScreenContent(val kind: Int, val first: Any, val second: Any) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        when (kind) {
            1 -> {
                val activity = LocalContext.current as Activity
                val storeUrl = navBackStackEntry.toRoute<ImportClotheFromOnlineStoreRoute>().storeUrl
                ImportClotheFromOnlineStoreScreen(
                    first as () -> Unit, second as (String) -> Unit,
                    viewModel = koinViewModel(parameters = ParametersFactory(storeUrl ?: "", 0)),
                    // Sets up the store's WebView (ConfigureCallback's WebView kind).
                    onCreated = ConfigureCallback(activity, 2),
                )
            }
            2 -> SplashScreen(first as () -> Unit, second as () -> Unit)
            else -> throw IllegalArgumentException("ActionScreenContent kind $kind")
        }
    }
}
