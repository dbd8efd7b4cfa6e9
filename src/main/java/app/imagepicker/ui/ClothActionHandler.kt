/*
 * Serves as a callback that takes a FilterResult and a ClothType and launches one coroutine on the
 * stored scope to save the stored Clothe. The branch fixed at construction decides how viewModel
 * and extra are cast, so whoever builds the handler must supply values that match that branch.
 */
package app.imagepicker.ui

import android.content.Context
import app.clothe.ClotheSaveAction
import app.clothe.saveClotheCoroutine
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClothActionHandler(
    @JvmField val scope: CoroutineScope,
    @JvmField val viewModel: Any?,
    @JvmField val clothe: Clothe,
    @JvmField val extra: Any?,
    @JvmField val branch: Int,
) : (FilterResult, ClothType) -> Unit {

    // Launches the save work that matches the branch this handler was built for.
    override fun invoke(filterResult: FilterResult, type: ClothType) {
        when (branch) {
            0 -> {
                // Branch 0 needs extra to be a Context. Any other type throws ClassCastException
                // here, before anything is launched.
                val c = extra as Context
                val vm = viewModel as ImagePickerViewModel
                scope.launch(
                    block = ClothContextCoroutine(vm, filterResult, type, clothe, c, null),
                )
            }
            1 -> {
                val onClose = extra as () -> Unit
                val vm = viewModel as ImagePickerViewModel
                scope.launch(
                    block = ClothAlternateCoroutine(vm, filterResult, type, clothe, onClose, null),
                )
            }
            else -> {
                val onClose = extra as () -> Unit
                // Here viewModel must be a four-argument function. Inside the coroutine it is cast
                // again, to ClotheSaveAction.
                val save = viewModel as Function4<*, *, *, *, *>
                scope.launch(
                    block = { saveClotheCoroutine(save as ClotheSaveAction, clothe, type, filterResult, onClose) },
                )
            }
        }
    }
}
