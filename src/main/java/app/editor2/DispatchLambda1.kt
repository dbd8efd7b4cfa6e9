/*
 * Runs one of five one-argument callback bodies chosen by kind, casting target and the argument to
 * the types each branch expects. The branches pass a clothing item on and log it, delete a
 * portrait, set a costume state, hand a crop item to its handler, or set a toggle. Every branch
 * returns Unit.
 */
package app.editor2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import crop.CropHandler
import crop.CropItem
import filter.LogEventKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import portrait.DeletePortraitTask
import portrait.PortraitViewModel
import toggle.ToggleHolder

// Shared body of several one-argument callbacks; kind picks which one runs.
class DispatchLambda1(
    var target: Any?,
    val kind: Int,
) : Function1<Any?, Any> {

    /**
     * This defaults to the toggle branch with no target. Because target is a var it can be
     * assigned later; until then, the safe call leaves invoke doing nothing beyond the Boolean
     * cast.
     */
    constructor() : this(null, 4)

    override fun invoke(item: Any?): Any =
        when (kind) {
            0 -> {
                // The item goes to the target callback first, and the click is then logged with
                // the item's name.
                val clothe = item as ClotheItem2
                (target as Function1<ClotheItem2, Any?>).invoke(clothe)
                LogEventKt.logEventWithParams(
                    "EDITOR_CLOTHES_CLICK_ITEM",
                    mapOf("item_name" to clothe.name)
                )
                Unit
            }

            1 -> {
                val portrait = item as Portrait
                // Deletion runs in the ViewModel's own scope, so its lifetime follows that
                // ViewModel and it is cancelled when the ViewModel is cleared.
                val viewModel = target as PortraitViewModel
                viewModel.viewModelScope.launch(
                    block = DeletePortraitTask(viewModel, portrait, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }

            2 -> {
                (target as MutableState<TraditionalCostume>).value = item as TraditionalCostume
                Unit
            }

            3 -> {
                (target as CropHandler).handle(item as CropItem)
                Unit
            }

            else -> {
                val enabled = item as Boolean
                (target as ToggleHolder?)?.enabled = enabled
                Unit
            }
        }
}
