/*
 * Navigation destination that renders ReadTextUtil.MainScreen. It passes through the seven slot
 * and handler objects it was built with. It also passes three click actions that it builds from
 * the hosting Activity and from the picker tab state read out of composition locals. The actions
 * are remembered, so recomposition reuses them until their inputs change.
 */
package app.home

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.editor2.ActivityNavigationAction
import imagepicker.LocalPickerTabState
import routes.RouteAction
import routes.RouteCallback
import routes.RouteHandler
import screens.ReadTextUtil

class PortraitEditorScreen(
    val headerSlot: RouteAction,
    val themeState: RouteHandler,
    val bodySlot: RouteAction,
    val insets: RouteCallback,
    val footerSlot: RouteAction,
    val fabSlot: RouteAction,
    val snackbarSlot: RouteAction,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        val localContext = LocalContext.current
        // The cast throws ClassCastException when the composition context is not an Activity, so
        // this screen must be shown inside one.
        val host = localContext as Activity
        val permissionRequester = LocalPickerTabState.current
        // Keyed on both inputs, so a new picker tab state or host builds a fresh action; the two
        // picker actions differ only in the last argument, 0 here and 1 below.
        val onOpenPicker = remember(permissionRequester, host) { OpenPickerAction(permissionRequester, host, 0) }
        val onOpenStudioReview = remember(host) { ActivityNavigationAction(host, 3) }
        val onOpenSettings = remember(permissionRequester, host) { OpenPickerAction(permissionRequester, host, 1) }
        // Argument order follows MainScreen's parameter list, so the created actions sit between
        // the slots; both trailing arguments are passed as null.
        ReadTextUtil.MainScreen(
            onOpenPicker,
            headerSlot,
            onOpenStudioReview,
            onOpenSettings,
            themeState,
            bodySlot,
            insets,
            footerSlot,
            fabSlot,
            snackbarSlot,
            null,
            null,
        )
    }
}
