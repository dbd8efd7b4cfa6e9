/*
 * Registers the picker screen's two destinations on the graph builder passed in as invoke's
 * argument. A ComposableRoute carrying every constructor value renders the "picker" route, and a
 * DetailComposableRoute carrying the paging source, state holder, controller and item callback
 * renders "detail?id={id}".
 */
package app.imagepicker.ui

import androidx.navigation.NavController
import app.onboarding.composable

class AppNavGraph(
    val stateHolder: ImagePickerViewModel,
    val pagingSource: androidx.paging.compose.c_2,
    val onPickImage: Function0<Unit>,
    val onCameraClick: Function0<Unit>,
    val navController: NavController,
    val onItemClick: Function1<Any?, Unit>,
    val onSettingsClick: Function1<Any?, Unit>,
    val onBack: Function0<Unit>,
    val onHome: Function0<Unit>
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val navGraphBuilder = value as b3.F_2
        val _onBack = onBack
        val _onHome = onHome
        val pickerRoute = ComposableRoute(
            stateHolder = stateHolder,
            pagingSource = pagingSource,
            onPickImage = onPickImage,
            onCameraClick = onCameraClick,
            navController = navController,
            onItemClick = onItemClick,
            onSettingsClick = onSettingsClick,
            onBack = _onBack,
            onHome = _onHome
        )
        composable(navGraphBuilder, "picker", null, W.a_2(89762984, pickerRoute, true), 254)
        // The detail route's one argument is named id and is given NavLambdas(4). Case 4 of that
        // class sets a NavArgumentBuilder's type to NavType.LongType, so the 42 in a route such as
        // "detail?id=42" is read as a Long.
        val list = listOf(
            com.bumptech.glide.d_2.p("id", NavLambdas(4))
        )
        val detailRoute = DetailComposableRoute(
            pagingSource = pagingSource,
            stateHolder = stateHolder,
            navController = navController,
            onItemClick = onItemClick
        )
        composable(navGraphBuilder, "detail?id={id}", list, W.a_2(1925265745, detailRoute, true), 252)
        return Unit
    }
}
