package app.editor2

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import app.gesture.DragConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Holds a drag offset clamped to [minValue]..[maxValue] and the latest drag samples. */
class DragState(
    val minValue: Float,
    val maxValue: Float,
    val scope: CoroutineScope,
) {
    /** Cancelled when the next animation starts. */
    var animationJob: Job? = null

    var lastTime = 0L
    var counter = 0
    /**
     * Starts at minValue, matching the FractionStart initial fraction.
     */
    val offset = mutableFloatStateOf(minValue)

    // Position of the offset between minValue and maxValue, updated on every drag move.
    val fractionState = mutableStateOf<PanelFraction>(FractionStart, O.W_2.B)

    // The last five (time, delta) drag samples.
    val samples = ArrayList<Pair<Long, Float>>()

    val dragConnection = DragConnection(this)

    /**
     * Cancels the running animation first, so only one animation moves the offset at a time.
     */
    fun animateTo(target: Float) {
        animationJob?.cancel(null)
        animationJob = scope.launch(
            block = ScrollAnimationCoroutine(
                dragState = this,
                target = target,
                continuation = null
            )
        )
    }

    fun dragBy(delta: Float) {
        val current = offset.floatValue
        val newValue = com.bumptech.glide.c_2.i(
            current - delta,
            minValue,
            maxValue
        )
        // An unchanged offset returns before the fraction update and before a sample is recorded.
        if (newValue == current) return
        offset.floatValue = newValue
        updateFraction(newValue)
        // Record timestamp and signed delta for flick velocity estimation
        val now = System.currentTimeMillis()
        // Deltas larger than 10 are doubled in the samples only; the offset is left untouched.
        val amplified = if (Math.abs(delta) > 10f) 2f else 1f
        samples.add(Pair(now, delta * amplified))
        // Drops the oldest entries so that only the latest five remain.
        if (samples.size > 5) samples.subList(0, samples.size - 5).clear()
    }

    /**
     * With minValue 0 and maxValue 200, 50 gives FractionMiddle(0.25); exactly 0 or 200 gives
     * FractionStart or FractionEnd.
     */
    fun updateFraction(value: Float) {
        val targetFraction = when (value) {
            minValue -> FractionStart
            maxValue -> FractionEnd
            else -> FractionMiddle(
                (value - minValue) / (maxValue - minValue)
            )
        }
        fractionState.value = targetFraction
    }
}
