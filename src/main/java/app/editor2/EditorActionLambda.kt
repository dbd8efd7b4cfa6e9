/*
 * Runs one of four actions chosen by index, casting the untyped captured values anew on each
 * invoke. Index 0 reports a picked item, 1 launches a coroutine with a completion hook, 2 forwards
 * the paged item at the current page, and any other index drives the onboarding next step.
 * Captured values that don't fit the chosen index's casts throw ClassCastException at invoke.
 */
package app.editor2

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import app.clothe.ClotheRepository
import app.media.SnapAsset
import app.onboarding.OnboardingButton
import app.onboarding.ScrollToNextPage
import app.portrait.ui.AwaitDismissCoroutine
import app.spotlight.HighlightController
import app.state.StateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Editor action whose captured values are interpreted according to [index]. */
class EditorActionLambda(
    val scope: Any?,
    val source: Any?,
    val callback: Any?,
    val state: Any?,
    val index: Int
) : () -> Unit {

    /**
     * Index 3 reaches the else branch, whose casts match these parameter types.
     */
    constructor(scope: CoroutineScope, state: MutableState<Any?>, source: StateSource, callback: () -> Unit) : this(
        scope,
        source,
        callback,
        state,
        3
    )

    /**
     * Index 2; the lambda passed as state runs before callback receives the item.
     */
    constructor(scope: LazyPagingItems<SnapAsset>, source: StateSource, state: () -> Unit, callback: (SnapAsset) -> Unit) : this(
        scope,
        source,
        callback,
        state,
        2
    )

    override fun invoke() {
        when (index) {
            0 -> {
                (state as MutableState<Any?>).value = false
                val item = source as FilterViewHolder
                // Only notify when a different entry than the current one was picked
                if ((scope as String?) != item.id) {
                    (callback as (FilterViewHolder) -> Unit).invoke(item)
                }
            }
            // invokeOnCompletion runs the adapter after the coroutine ends, whether normally, by
            // failure or by cancellation.
            1 -> {
                (scope as CoroutineScope).launch(
                    block = AwaitDismissCoroutine(source as ClotheRepository, callback as HighlightController)
                ).invokeOnCompletion(CallbackAdapter(state as () -> Unit, 6))
            }
            2 -> {
                val page = (source as StateSource).currentPage()
                // LazyPagingItems returns null for a placeholder slot, in which case neither
                // lambda runs.
                val obj: SnapAsset? = (scope as LazyPagingItems<SnapAsset>)[page]
                if (obj != null) {
                    (state as () -> Unit).invoke()
                    (callback as (SnapAsset) -> Unit).invoke(obj)
                }
            }
            else -> {
                (state as MutableState<Any?>).value = OnboardingButton.BUTTON_NEXT
                (scope as CoroutineScope).launch(
                    block = ScrollToNextPage(source as StateSource, callback as () -> Unit)
                )
            }
        }
    }
}
