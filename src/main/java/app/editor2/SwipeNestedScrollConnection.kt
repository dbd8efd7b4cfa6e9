/*
 * Turns vertical drag scroll events into drag and animate calls on one shared state. It uses
 * DragState handling when mode is 0 and DragBoundsState handling otherwise; the state must be of
 * the matching type, or each cast throws. onPreScroll sees a drag first, estimates its speed from
 * the previous call, and then either drags the state or animates it to a bound, consuming the
 * vertical movement it acts on. onPostScroll handles whatever the child leaves over in a similar
 * way. In the non-zero mode, animations run in the state's scope, and any pending one is cancelled
 * before another starts.
 */
package app.editor2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import app.telrevel.ui.DragBoundsState
import app.telrevel.ui.DragPhases
import kotlinx.coroutines.launch

/**
 * Turns vertical drag scrolling into drag and settle calls on [state]:
 * a [DragState] when [mode] is 0, a [DragBoundsState] otherwise.
 */
class SwipeNestedScrollConnection(
    private val isLocked: () -> Boolean,
    private val state: Any,
    private val mode: Int
) : NestedScrollConnection {

    /**
     * Written only by onPreScroll on drag events and kept across calls, so each speed estimate
     * compares against the previous drag event, whichever gesture that event belonged to.
     */
    private var lastOffset: Float = 0f
    private var lastTimeMillis: Long = 0L

    /**
     * A speed above 0.5 counts as a fast move and animates the state to a bound; slower moves drag
     * it directly. Upward moves (negative y) are handled only while the phase is not Idle, and
     * downward moves whenever the state is unlocked. Handled moves are consumed so the child does
     * not scroll; anything else returns Offset.Zero and passes on.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return when (mode) {
            0 -> {
                if (source == NestedScrollSource.Drag) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val currentOffset = available.y
                    // Offset change per millisecond since the previous drag event
                    val velocity =
                        (lastOffset - currentOffset) / com.bumptech.glide.c_2.f(
                            currentTimeMillis - lastTimeMillis,
                            1L
                        )
                    lastTimeMillis = currentTimeMillis
                    lastOffset = currentOffset

                    val delta = available.y

                    with((state as DragState)) {
                        // A fast upward move animates to maxValue; this branch is skipped while
                        // the fraction phase is Idle.
                        if (delta < 0 && !isLocked() && fractionState.value != FractionPhases.Idle) {
                            if (kotlin.math.abs(velocity) > 0.5f) {
                                animateTo(maxValue)
                            } else {
                                dragBy(available.y)
                            }
                            // Consuming the full y stops the nested child from also scrolling this
                            // step.
                            Offset(0.0f, available.y)
                        } else if (delta > 0 && !isLocked()) {
                            if (kotlin.math.abs(velocity) > 0.5f) {
                                animateTo(minValue)
                            } else {
                                // Large steps are doubled: a step of 20 drags by 40, and a step of
                                // 10 drags by 10.
                                val amt = if (kotlin.math.abs(available.y) > 15f) 2f else 1f
                                dragBy(available.y * amt)
                            }
                            Offset(0.0f, available.y)
                        } else {
                            Offset.Zero
                        }
                    }
                } else {
                    // Non-drag sources pass through untouched.
                    Offset.Zero
                }
            }

            else -> {
                // Same decisions as mode 0, but animations are launched as coroutines in the
                // state's scope and tracked in pendingJob.
                if (source == NestedScrollSource.Drag) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val currentOffset = available.y
                    // Offset change per millisecond since the previous drag event
                    val velocity =
                        (lastOffset - currentOffset) / com.bumptech.glide.c_2.f(
                            currentTimeMillis - lastTimeMillis,
                            1L
                        )
                    lastTimeMillis = currentTimeMillis
                    lastOffset = currentOffset

                    val delta = available.y

                    with((state as DragBoundsState)) {
                        if (delta < 0 && !isLocked() && fraction.value != DragPhases.Idle) {
                            if (kotlin.math.abs(velocity) > 0.5f) {
                                // Cancelling first keeps a single animation driving the state;
                                // without it, an older launch toward the other bound could keep
                                // running.
                                pendingJob?.cancel()
                                pendingJob = scope.launch { animateTo(maxValue) }
                            } else {
                                dragBy(available.y)
                            }
                            Offset(0.0f, available.y)
                        } else if (delta > 0 && !isLocked()) {
                            if (kotlin.math.abs(velocity) > 0.5f) {
                                pendingJob?.cancel()
                                pendingJob = scope.launch { animateTo(minValue) }
                            } else {
                                val amt = if (kotlin.math.abs(available.y) > 15f) 2f else 1f
                                dragBy(available.y * amt)
                            }
                            Offset(0.0f, available.y)
                        } else {
                            Offset.Zero
                        }
                    }
                } else {
                    Offset.Zero
                }
            }
        }
    }

    /**
     * Receives the movement the child did not consume. Leftovers above 15 animate to a bound by
     * sign, negative to maxValue and positive to minValue; smaller ones drag directly. Only the
     * lock is checked here, with no speed or phase test.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return when (mode) {
            0 -> {
                if (source == NestedScrollSource.Drag && available.y != 0.0f && !isLocked()) {
                    if (kotlin.math.abs(available.y) > 15f) {
                        if (available.y < 0f) {
                            (state as DragState).animateTo(state.maxValue)
                        } else {
                            (state as DragState).animateTo(state.minValue)
                        }
                    } else {
                        (state as DragState).dragBy(available.y)
                    }
                    Offset(0.0f, available.y)
                } else {
                    Offset.Zero
                }
            }

            else -> {
                if (source == NestedScrollSource.Drag && available.y != 0.0f && !isLocked()) {
                    if (kotlin.math.abs(available.y) > 15f) {
                        if (available.y < 0f) {
                            with((state as DragBoundsState)){
                                pendingJob?.cancel()
                                pendingJob = scope.launch { animateTo(maxValue) }
                            }
                        } else {
                            with((state as DragBoundsState)){
                                pendingJob?.cancel()
                                pendingJob = scope.launch { animateTo(minValue) }
                            }
                        }
                    } else {
                        (state as DragBoundsState).dragBy(available.y)
                    }
                    Offset(0.0f, available.y)
                } else {
                    Offset.Zero
                }
            }
        }
    }
}
