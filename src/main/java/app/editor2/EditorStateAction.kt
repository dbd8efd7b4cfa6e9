/*
 * Writes a fixed value into one MutableState, picked by index. Most branches store true, false or
 * null; 4 stores Pair(false, null), 11 a new FilterResult, and 12 and 24 also log. Indexes outside
 * 0 to 28 fall to else and store false.
 */
package app.editor2

import androidx.compose.runtime.MutableState
import app.telrevel.ui.FilterResult
import app.telrevel.ui.logEvent
import app.util.Logger2

/** Resets or updates a single state holder; [index] picks which action runs. */
@Suppress("UNCHECKED_CAST")
class EditorStateAction(
    val state: MutableState<Any?>,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> state.value = false
            1 -> state.value = null
            2 -> state.value = null
            3 -> state.value = false
            4 -> state.value = Pair(false, null)
            5 -> state.value = false
            6 -> state.value = false
            7 -> state.value = null
            8 -> state.value = false
            9 -> state.value = null
            10 -> state.value = false
            // Each call writes a newly constructed FilterResult rather than reusing one.
            11 -> state.value = FilterResult()
            12 -> {
                state.value = true
                logEvent("IMAGE_PICKER_CLICK_GUIDELINE")
            }
            // 13 and 14 hand the write to OutfitScreenImpl.setBooleanState; the
            // MutableState<Boolean> cast is unchecked, so it succeeds whatever type the state
            // holds.
            13 -> OutfitScreenImpl.setBooleanState(state as MutableState<Boolean>, true)
            14 -> OutfitScreenImpl.setBooleanState(state as MutableState<Boolean>, false)
            15 -> state.value = false
            16 -> state.value = null
            17 -> state.value = null
            18 -> state.value = true
            19 -> state.value = false
            20 -> state.value = false
            21 -> state.value = true
            22 -> state.value = false
            23 -> state.value = true
            24 -> {
                state.value = null
                Logger2.log("EditClotheBottomSheet onDismissRequest")
            }
            25 -> state.value = null
            26 -> state.value = null
            27 -> state.value = true
            28 -> state.value = false
            else -> state.value = false
        }
    }
}
