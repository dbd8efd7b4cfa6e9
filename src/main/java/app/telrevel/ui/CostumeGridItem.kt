/*
 * Draws one costume of a lazy grid by index: invoke looks the costume up in the list and passes it
 * to CostumeCard.
 */
package app.telrevel.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.telrevel.ourclothes.CostumeCard
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

/** One costume of the catalogue grid: its card; a click hands the costume to onCostumeClick (when enabled). */
class CostumeGridItem(
    private val costumes: List<TraditionalCostume>,
    private val onCostumeClick: Function1<*, *>,
    private val itemSize: Float,
    private val enabled: Boolean,
    private val onItemAction: Function1<*, *>,
    private val onItemSecondaryAction: Function1<*, *>,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within costumes, or the lookup throws.
        val costume = costumes[index]
        // When enabled is false, the card stays clickable and still shows its ripple, but
        // onCostumeClick is not called.
        CostumeCard(costume, Modifier) { if (enabled) (onCostumeClick as (TraditionalCostume) -> Unit)(costume) }
    }
}
