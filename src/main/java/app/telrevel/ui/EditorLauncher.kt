/*
 * Opens the editor for the costume held in selectedCostume and then clears that state. Both ids
 * run the same steps: start the activity built by EditorIntents.create with the costume id, then
 * set the state to null.
 */
package app.telrevel.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.telrevel.editor.EditorIntents
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

class EditorLauncher(
    val id: Int,
    val selectedCostume: MutableState<TraditionalCostume?>,
    val context: Context,
) : () -> Unit {
    override fun invoke() {
        val context = this.context
        val selectedCostume = this.selectedCostume
        when (id) {
            0 -> {
                val costume = selectedCostume.value as TraditionalCostume?
                context.startActivity(EditorIntents.create(context, null, costume!!.id, null))
                selectedCostume.value = null
            }

            else -> {
                val costume = selectedCostume.value as TraditionalCostume?
                context.startActivity(EditorIntents.create(context, null, costume!!.id, null))
                selectedCostume.value = null
            }
        }
    }
}
