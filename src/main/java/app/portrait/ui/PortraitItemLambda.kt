/*
 * Draws one of two portrait lists from the same captured values; arrayIndex 0 and any other value
 * each pick their own title resource, modifier, call flags and handler tag. Both branches read the
 * current selection from selected and keep a PortraitClickHandler that captures the scope,
 * repository, controller, selection and both callbacks, building a new one only when a change
 * check says so. PortraitUi.showPortraitList then gets the title, selection, full list and
 * handler. The change flags and composer.x() decide first whether the whole body is skipped.
 */
package app.portrait.ui

import com.calvoza.telrevel.data.model.Portrait
import app.spotlight.HighlightController
import app.clothe.PortraitUi

class PortraitItemLambda(
    val portraits: List<Portrait>,
    val coroutineScope: Ea.c_2,
    val repository: L.V1_2,
    val controller: HighlightController,
    val onDismiss: () -> Unit,
    val onEdit: (Any?) -> Unit,
    val selected: O.b0_2,
    val arrayIndex: Int
) : Function3<A.c_2, O.p_2, Int, Unit> {

    /**
     * scope is not read in either branch. With changed = 16, 16 and 17 gives 16, so composer.x()
     * decides on skipping; with changed = 17 the result is 17 and the body always runs.
     */
    override fun invoke(scope: A.c_2, composer: O.p_2, changed: Int) {

        when(arrayIndex) {
            0 -> {
                if ((changed and 17) == 16 && composer.x()) {
                    composer.K(); return
                }
                val title = PortraitUi.stringResource(2131952495, composer)
                val portrait = selected.value as Portrait?
                // Click handler is remembered and rebuilt only when a captured value changes
                composer.Q(-1158180906)
                // All five checks run on every pass because Kotlin's Boolean or does not
                // short-circuit. coroutineScope goes through composer.h, the other four through
                // composer.f.
                val changedAny = composer.h(coroutineScope) or composer.f(repository) or composer.f(controller) or
                    composer.f(onDismiss) or composer.f(onEdit)
                var onClick = composer.G()
                if (changedAny || onClick === O.l_2.a) {
                    // Tag 0 here and tag 1 in the other branch give the two lists handlers that
                    // differ only in that last argument.
                    onClick = PortraitClickHandler(coroutineScope, repository, controller, selected, onDismiss, onEdit, 0)
                    composer.a0(onClick)
                }
                composer.p(false)
                // This branch passes null for the modifier with flags 0 and 16, while the other
                // branch passes its padded modifier with 24576 and 0.
                PortraitUi.showPortraitList(
                    title,
                    portrait,
                    portraits,
                    onClick as (Any?) -> Unit,
                    null,
                    composer, 0, 16
                )
            }
            else -> {
                if ((changed and 17) == 16 && composer.x()) {
                    composer.K(); return
                }
                val title = PortraitUi.stringResource(2131952491, composer)
                val portrait = selected.value as Portrait?
                // Top padding of 16
                val modifier = androidx.compose.foundation.layout.a_2.k(a0.l_2.b, 0.0f, 16f, 0.0f, 0.0f, 13)
                composer.Q(-1158104270)
                val changedAny = composer.h(coroutineScope) or composer.f(repository) or composer.f(controller) or
                    composer.f(onDismiss) or composer.f(onEdit)
                var onClick = composer.G()
                if (changedAny || onClick === O.l_2.a) {
                    onClick = PortraitClickHandler(coroutineScope, repository, controller, selected, onDismiss, onEdit, 1)
                    composer.a0(onClick)
                }
                composer.p(false)
                PortraitUi.showPortraitList(
                    title,
                    portrait,
                    portraits,
                    onClick as (Any?) -> Unit,
                    modifier,
                    composer, 24576, 0
                )
            }
        }
    }
}
