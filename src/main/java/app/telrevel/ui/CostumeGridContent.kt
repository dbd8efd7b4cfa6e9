/*
 * Fills a lazy grid with one cell per costume. invoke builds the key, content-type and
 * cell-content lambdas over the same costumes list and passes them to scope.items, so a cell's
 * key, type and content are all looked up by the same index.
 */
package app.telrevel.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.telrevel.home.ContentTypeLambda
import app.telrevel.lists.IndexKeyLambda
import app.telrevel.ourclothes.KeyLambda
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

class CostumeGridContent(
    val costumes: List<TraditionalCostume>,
    val onCostumeClick: Function1<*, *>,
    val itemSize: Float,
    val enabled: Boolean,
    val onItemAction: Function1<*, *>,
    val onItemSecondaryAction: Function1<*, *>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val keyOf = KeyLambda(28)
        val costumes = this.costumes
        val size = costumes.size
        val key = IndexKeyLambda(18, keyOf, costumes)
        val contentType = ContentTypeLambda(costumes, 15)
        val itemContent = CostumeGridItem(costumes, onCostumeClick, itemSize, enabled, onItemAction, onItemSecondaryAction)
        // The null span leaves every cell at the grid's default span, and each cell gets its
        // LazyGridItemScope and its index.
        scope.items(size, key, null, contentType) { index -> itemContent(this, index) }
    }
}
