/*
 * Turns a filter choice into a launched coroutine that runs the suspend state function with the
 * stored clothe and context, then calls callback.
 */
package app.clothe

import android.content.Context
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class ClothFilterCallback(
    private val scope: CoroutineScope,
    private val state: suspend (Clothe, ClothType, FilterResult, Context) -> Unit,
    private val clothe: Clothe,
    private val callback: () -> Unit,
    private val context: Context
) : (FilterResult, ClothType) -> Unit {
    override fun invoke(filterResult: FilterResult, type: ClothType) {
        scope.launch {
            state(clothe, type, filterResult, context)
            // Runs only after state returns normally; if state throws, callback is skipped.
            callback()
        }
    }
}
