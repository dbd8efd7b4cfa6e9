// Stand-in for dev.chrisbanes.haze (not served by any registry here): the editor's blur behind
// its expanded panel. Only the members the app calls; the "blur" is the style's tint drawn over
// the effect's area (no real blur), the source marks nothing.
package dev.chrisbanes.haze

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class HazeState

class HazeTint(val color: Color) {
    companion object {
        val Unspecified = HazeTint(Color.Unspecified)
    }
}

class HazeStyle(
    val backgroundColor: Color,
    val tints: List<HazeTint>,
    val blurRadius: Dp,
    val noiseFactor: Float,
    val fallbackTint: HazeTint,
)

class HazeEffectScope

fun Modifier.hazeSource(state: HazeState): Modifier = this

fun Modifier.hazeEffect(state: HazeState, style: HazeStyle, block: HazeEffectScope.() -> Unit): Modifier {
    HazeEffectScope().block()
    val tint = style.tints.firstOrNull()?.color ?: style.backgroundColor
    return if (tint == Color.Unspecified) this else background(tint)
}
