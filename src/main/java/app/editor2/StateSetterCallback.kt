/*
 * Writes a value into a shared Compose MutableState, choosing by kind how to cast or convert it. A
 * value of the wrong type throws ClassCastException at the cast. Kinds 3, 5 and 7 behave
 * identically, as do kinds 4, 6 and 8.
 */
package app.editor2

import androidx.compose.runtime.MutableState
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

internal class StateSetterCallback(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val entry = value as ClotheEntry
                // An entry that is not a costume leaves the state unchanged.
                if (entry is TraditionalCostumeListItem) {
                    state.value = entry.traditionalCostume
                }
            }

            // Only true is written; false leaves the state as it is, unlike the final branch,
            // which stores either Boolean.
            1 -> if (value as Boolean) {
                state.value = true
            }

            2 -> state.value = (value as ClotheEntry).toClothe()
            3 -> state.value = value as FilterResult
            4 -> state.value = value as ClothType
            5 -> state.value = value as FilterResult
            6 -> state.value = value as ClothType
            7 -> state.value = value as FilterResult
            8 -> state.value = value as ClothType
            9 -> state.value = value as Clothe
            10 -> state.value = value as TraditionalCostume
            else -> state.value = value as Boolean
        }
    }
}
