/*
 * Composes the image picker destination. It reads an optional id from the back-stack entry and
 * passes it to d_2.b with the paging items, the view model, a back action and the content.
 */
package app.imagepicker.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.paging.compose.LazyPagingItems
import app.media.SnapAsset
import com.bumptech.glide.d_2

class ImagePickerDestination(
    val pagerState: LazyPagingItems<SnapAsset>,
    val viewModel: PickerViewModel,
    val navController: b3.H_2,
    val content: Function1<Any?, Unit>,
) {
    @Composable
    fun Destination(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // getLong gives 0 when the key is absent but arguments exist. id is null only when the
        // entry has no arguments.
        val id = entry.arguments?.getLong("id")
        // Keyed on navController, so one NavActions survives recompositions.
        val onBack = remember(navController) { NavActions(navController, 0) }
        d_2.b(pagerState, viewModel, id, onBack, content, null)
    }
}
