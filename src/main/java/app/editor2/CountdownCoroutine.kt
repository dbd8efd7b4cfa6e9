/*
 * Decrements counter once per second and calls onFinished when it reaches zero. A counter that
 * starts at zero or below returns at once.
 */
package app.editor2

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun countdown(
    onFinished: () -> Unit,
    counter: MutableLongState,
) {
    while (counter.longValue > 0) {
        delay(1.seconds)
        counter.longValue--
        if (counter.longValue == 0L) {
            onFinished()
        }
    }
}
