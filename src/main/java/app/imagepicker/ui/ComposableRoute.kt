/*
 * Renders the "picker" destination by passing the constructor's state holder, paging source and
 * callbacks to ImagePickerScreen. It also passes a preview-click handler made from NavGraphSetup
 * with case 0, which navigates to the detail route of the clicked image.
 */
package app.imagepicker.ui

import androidx.navigation.NavController

class ComposableRoute(
    val stateHolder: ImagePickerViewModel,
    val pagingSource: androidx.paging.compose.c_2,
    val onPickImage: Function0<Unit>,
    val onCameraClick: Function0<Unit>,
    val navController: NavController,
    val onItemClick: Function1<Any?, Unit>,
    val onSettingsClick: Function1<Any?, Unit>,
    val onBack: Function0<Unit>,
    val onHome: Function0<Unit>
) : Function4<t.g_2, b3.n_2, O.p_2, Int, Unit> {
    override fun invoke(scope: t.g_2, backStackEntry: b3.n_2, composer: O.p_2, changed: Int) {
        composer.Q(721044685)
        val navController = this.navController
        val lambda = composer.h(navController)
        var cachedValue = composer.G()
        // The handler is rebuilt only when composer.h(navController) returns true or the stored
        // value equals O.l_2.a. Otherwise the stored instance is reused, so the same handler
        // object carries over from one call to the next.
        if (lambda || cachedValue == O.l_2.a) {
            cachedValue = NavGraphSetup(navController, 0)
            composer.a0(cachedValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onPreviewClick = cachedValue as Function1<Any?, Any?>
        composer.p(false)
        ImagePickerScreen(
            stateHolder,
            pagingSource,
            onPickImage,
            onCameraClick,
            onPreviewClick,
            onItemClick,
            onSettingsClick,
            onBack,
            onHome,
            null,
            composer,
            64
        )
    }
}
