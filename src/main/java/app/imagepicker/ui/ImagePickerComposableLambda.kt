/*
 * Draws one composable body chosen by kind. Kind 0 draws a pager page item. Kind 1 draws the
 * import-from-online-store destination. Any other kind draws a destination that is given
 * NavActions. The untyped arg and src fields are cast differently in each branch, so each kind
 * needs matching types or a cast throws.
 */
package app.imagepicker.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import androidx.paging.compose.LazyPagingItems
import app.animation.ActionLambda
import app.animation.ActionDispatcher
import app.bootstrap.CallbackDispatcher
import app.clothe.ImportClotheFromOnlineStoreRoute
import app.clothe.ParametersFactory
import app.clothe.ClotheViewModel
import app.clothe.ClickAction
import app.media.SnapAsset
import com.bumptech.glide.d_2
import com.facebook.appevents.i_2
import org.koin.androidx.compose.koinViewModel

/* kind: 0 = pager page item, 1 = import-from-online-store destination, else = destination with nav actions */
class ImagePickerComposableLambda(
    val kind: Int, val arg: Any?, val src: Any?,
) {
    @Composable
    fun Invoke(scope: Any, pageOrEntry: Any) {
        when (kind) {
            0 -> {
                // For kind 0, pageOrEntry is the page index. For kind 1, it is the back-stack
                // entry. The else branch ignores it.
                val index = pageOrEntry as Int
                val item = (arg as LazyPagingItems<*>).b(index) as SnapAsset?
                if (item != null) {
                    // The second argument is true only when index equals src's t.value.
                    d_2.a(item, (src as C.e_2).t.value == index, androidx.compose.foundation.layout.c_2.c)
                }
            }
            1 -> {
                val entry = pageOrEntry as NavBackStackEntry
                // A missing storeUrl becomes an empty string, so the parameters never hold a null
                // URL.
                val storeUrl = entry.toRoute<ImportClotheFromOnlineStoreRoute>().storeUrl ?: ""
                // remember keys the callback on src and the parameters on storeUrl. Each is
                // rebuilt only when its key changes.
                val onNavigate = remember(src) { CallbackDispatcher(src as ActionDispatcher, 19) }
                val onUrl = remember(storeUrl) { ParametersFactory(storeUrl, 0) }
                val clotheViewModel = koinViewModel<ClotheViewModel>(parameters = onUrl)
                i_2.d(arg as ClickAction, onNavigate, null, clotheViewModel)
            }
            else -> i_2.l(arg as ActionLambda, src as NavActions, null, null)
        }
    }
}
