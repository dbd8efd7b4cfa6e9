package app.editor2

import androidx.compose.runtime.MutableState

/** The outfit screen's state helper that its Java lambdas (app.outfit.OutfitActionCallback) call. */
object OutfitScreenImpl {
    @JvmStatic
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
