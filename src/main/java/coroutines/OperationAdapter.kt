/*
 * A single function object that runs one of three two-argument operations chosen by opIndex, with
 * first and second cast to whatever each case needs. Case 0 fills an array of context elements
 * during a fold. Case 1 writes an interpolated header state into a MutableState. Any other index
 * advances a scroll. Arguments of the wrong type fail with ClassCastException, so each caller must
 * pair the index with matching state.
 */
package coroutines

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.MutableState
import app.telrevel.ui.HeaderState
import app.telrevel.ui.lerpInt
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.jvm.internal.Ref.FloatRef
import kotlin.jvm.internal.Ref.IntRef

@Suppress("UNCHECKED_CAST")
class OperationAdapter(
    private val opIndex: Int,
    private val first: Any?,
    private val second: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (opIndex) {
            0 -> {
                p1 as Unit
                p2 as CoroutineContextElement
                @Suppress("UNCHECKED_CAST")
                val array: Array<CoroutineContext?> = first as Array<CoroutineContext?>
                val indexRef: IntRef = second as IntRef
                // Reads the free slot and advances the counter before storing, so successive calls
                // fill slots 0, 1, 2 in fold order.
                val index: Int = indexRef.element
                indexRef.element += 1
                array[index] = p2
                Unit
            }
            1 -> {
                val progress: Float = p1 as Float
                p2 as Float
                // Each field gives lerpInt the progress, the current value from second and the
                // value from first; before storing, width is raised to at least 75, height to at
                // least 60, and the other fields to at least 0.
                val endState: HeaderState = (second as MutableState<Any?>).value as HeaderState
                val newState: HeaderState = (first as HeaderState)
                val image_height =
                    lerpInt(progress, endState.imageHeight, newState.imageHeight)
                val thumb_size = lerpInt(progress, endState.imageWidth, newState.imageWidth)
                val title_top = lerpInt(progress, endState.titleOffsetTop, newState.titleOffsetTop)
                val title_left =
                    lerpInt(progress, endState.titleOffsetLeft, newState.titleOffsetLeft)
                val content_padding =
                    lerpInt(progress, endState.imageBottomPadding, newState.imageBottomPadding)
                // HeaderState is Java: its arguments go by position (width, height, top, left, padding).
                (second as MutableState<Any?>).value = HeaderState(
                    if (thumb_size > 75) thumb_size else 75,
                    if (image_height > 60) image_height else 60,
                    if (title_top > 0) title_top else 0,
                    if (title_left > 0) title_left else 0,
                    if (content_padding > 0) content_padding else 0
                )
                Unit
            }

            else -> {
                // Scrolls by the distance from the float in first to p1 and adds what was consumed
                // (animateScrollBy's step). For example, element 10 and p1 30 scroll by 20.
                val state: Float = p1 as Float
                p2 as Float
                (first as FloatRef)
                    .let {
                        // The FloatRef keeps the distance already covered across calls, so each
                        // call asks only for the remainder, and only the amount scrollBy reports
                        // as consumed is added.
                        it.element =
                            it.element + (second as ScrollScope)
                                .scrollBy(
                                    state - it.element
                                )
                    }
                Unit
            }
        }
    }
}
