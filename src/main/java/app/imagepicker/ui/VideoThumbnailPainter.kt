/*
 * A Compose painter that draws whatever painter the latest thumbnail state holds, for the asset
 * set in semanticsProperties. While remembered, it owns a main-thread coroutine scope running
 * PainterStateCollector, which feeds results back through updateState. Forgetting or abandoning
 * the painter cancels that scope. updateState keeps the inner painter's remember callbacks in step
 * with this painter's own. Alpha and the color filter are kept in snapshot state and applied at
 * draw time.
 */
package app.imagepicker.ui

import android.content.Context
import android.os.Trace
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import app.media.SnapAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VideoThumbnailPainter(val context: Context, val size: ThumbnailSize) : Painter(), RememberObserver
{
    // Non-null only between onRemembered and onForgotten or onAbandoned. updateState also uses it
    // as the "currently remembered" flag.
    var coroutineScope: CoroutineScope? = null

    // Updated with the canvas size on every draw.
    val stateFlow: MutableStateFlow<Size> = MutableStateFlow(Size.Zero)

    var painter: Painter? = null

    var states: ((ImagePainterState) -> Unit)? = null

    // The painter that onDraw and intrinsicSize read. It is snapshot state, so replacing it
    // invalidates readers.
    val state: MutableState<Painter?> = mutableStateOf(null)

    val alpha: MutableFloatState = mutableFloatStateOf(1f)

    val colorFilter: MutableState<ColorFilter?> = mutableStateOf(null)

    val sizeState: MutableState<ImagePainterState> = mutableStateOf(ImagePainterState.Empty)

    // A plain field that keeps the last state, so updateState can compare the old and new
    // painters.
    var currentState: ImagePainterState = ImagePainterState.Empty

    // A non-null asset set here starts a load through PainterStateCollector while the scope is
    // active.
    val semanticsProperties: MutableState<SnapAsset?> = mutableStateOf(null)

    override val intrinsicSize: Size
        get() {
            val currentState = this.state.value
            // With no loaded painter there is no intrinsic size, so layout treats the painter as
            // unsized.
            if (currentState == null) {
                return Size.Unspecified
            }
            return currentState.intrinsicSize
        }

    override fun onForgotten() {
        this.coroutineScope?.cancel()
        this.coroutineScope = null
        (painter as? RememberObserver)?.onForgotten()
    }

    override fun onAbandoned() {
        this.coroutineScope?.cancel()
        this.coroutineScope = null
        (painter as? RememberObserver)?.onAbandoned()
    }

    // Returning true tells Compose that this painter applies alpha itself, inside onDraw.
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha.floatValue = alpha
        return true
    }

    override fun onRemembered() {
        Trace.beginSection("VideoThumbnailPainter.onRemembered")
        try {
            // Prevents a second scope and collector if onRemembered is called again while already
            // active.
            if (this.coroutineScope != null) {
                return
            }
            val cancellableJob = SupervisorJob()
            // The SupervisorJob keeps a failing child from cancelling the whole scope.
            // Main.immediate starts the collector at once when already on the main thread.
            val component0 = cancellableJob.plus(Dispatchers.Main.immediate)
            val coroutineScope = CoroutineScope(component0)
            this.coroutineScope = coroutineScope
            (painter as? RememberObserver)?.onRemembered()
            coroutineScope.launch {
                PainterStateCollector(this@VideoThumbnailPainter).invoke()
            }
        } finally {
            Trace.endSection()
        }
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter.value = colorFilter
        return true
    }

    override fun DrawScope.onDraw() {
        // Records the size before drawing, so the size is published even when no painter is loaded
        // yet.
        stateFlow.value = this.size
        val currentState = this@VideoThumbnailPainter.state.value
        if (currentState != null) {
            with(currentState) {
                draw(
                    this@onDraw.size,
                    this@VideoThumbnailPainter.alpha.floatValue,
                    this@VideoThumbnailPainter.colorFilter.value
                )
            }
        }
    }

    fun updateState(state: ImagePainterState) {
        val previous = currentState
        currentState = state
        sizeState.value = state
        painter = state.painter
        this@VideoThumbnailPainter.state.value = painter
        // Passes on remember callbacks only while this painter is remembered and the inner painter
        // actually changed. Otherwise the same painter would be forgotten and remembered again.
        if (this.coroutineScope != null && previous.painter !== state.painter) {
            (previous.painter as? RememberObserver)?.onForgotten()
            (state.painter as? RememberObserver)?.onRemembered()
        }
        // The optional listener runs last, after every field already reflects the new state.
        this.states?.invoke(state)
    }
}
