/*
 * Shows a countdown as HH:mm:ss and calls a finish callback when time runs out. The remaining time
 * is always worked out from the wall clock, so any time already elapsed since startTime is
 * counted. Changing startTime or durationMillis resets the state and restarts the ticking loop.
 */
package app.ui.countdown

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.delay

/**
 * The time left of [durationMillis] counted from [startTime], as HH:mm:ss, ticking each second;
 * [onFinished] runs once it reaches zero.
 */
@Composable
fun CountdownTimer(
    startTime: Long,
    durationMillis: Long,
    modifier: Modifier?,
    style: TextStyle?,
    color: Color,
    onFinished: (() -> Unit)?,
) {
    // Example: a startTime 10 s ago with a duration of 60000 gives 50000.
    var left by remember(startTime, durationMillis) { mutableLongStateOf(durationMillis - (System.currentTimeMillis() - startTime)) }
    LaunchedEffect(startTime, durationMillis) {
        while (left > 0) {
            delay(1000)
            // The value is recomputed from the clock instead of being reduced by 1000, so any
            // drift in the delay does not build up.
            left = durationMillis - (System.currentTimeMillis() - startTime)
        }
        // If the time has already run out at first composition, this runs straight away.
        onFinished?.invoke()
    }
    // Negative values are shown as zero. Example: 3725000 ms gives 3725 s, shown as 01:02:05.
    val seconds = left.coerceAtLeast(0) / 1000
    Text(
        "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60),
        modifier ?: Modifier,
        color = color,
        style = style ?: LocalTextStyle.current,
    )
}
