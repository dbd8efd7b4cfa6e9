/*
 * Draws the our-clothes list's lazy items through one class whose kind picks the layout. Kind 0
 * draws a titled horizontal carousel of costume cards, and every other kind draws one occasion's
 * ItemsSection. The two public constructors fill the shared private fields, and invoke casts
 * onClick and onAction back to the function type its branch needs. CostumeCard is also used by the
 * catalogue grid's items.
 */
package app.telrevel.ourclothes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.telrevel.ui.OccasionClickAction
import app.telrevel.ui.OccasionClothes
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.getDisplayName
import telrevel.ui.wardrobe.ItemsSection
import theme.AppColors

/**
 * The our-clothes list's items: kind 0 the traditional-costume carousel (a costume's click selects
 * it for the costume sheet, "see all" opens the catalogue), kind 4 one occasion group of the app's
 * clothes with "see all" (the occasion's server clothes).
 */
class ClotheContentLambda private constructor(
    private val kind: Int,
    private val costumes: List<*>,
    private val item: OccasionClothes?,
    private val onClick: Function<*>,
    private val onAction: Function<*>,
    private val selectedCostume: MutableState<TraditionalCostume?>?,
) {
    /**
     * For kind 0, onAction is stored in both callback fields and item stays null. A costume click
     * only writes selectedCostume and calls no callback.
     */
    constructor(costumes: List<*>, onAction: () -> Unit, selectedCostume: MutableState<TraditionalCostume?>) :
        this(0, costumes, null, onAction, onAction, selectedCostume)

    /**
     * This constructor leaves the costume list empty and selectedCostume null. Given kind 0, it
     * would draw the carousel header over an empty row.
     */
    constructor(item: OccasionClothes, onItemClick: Function1<*, *>, onItemAction: Function2<*, *, *>, kind: Int) :
        this(kind, emptyList<Any>(), item, onItemClick, onItemAction, null)

    /**
     * The casts check only that each callback is a function of the right arity. Wrong parameter
     * types fail later, when the callback is called.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Every kind other than 0 takes the occasion branch, which requires item to be non-null.
        if (kind == 0) {
            // On the wardrobe's dark page: the title and the costumes' names in the home's title colour.
            CompositionLocalProvider(LocalContentColor provides AppColors.sectionTitle) {
                Column {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the title all the width the see-all button leaves,
                        // which pushes the button to the row's end.
                        Text(stringResource(R.string.traditional_costumes), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                        TextButton(onAction as () -> Unit) { Text(stringResource(R.string.see_all)) }
                    }
                    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Keys are costume ids, so ids must be unique within the list, because a
                        // lazy row throws on a duplicate key. selectedCostume!! holds only for the
                        // kind-0 constructor.
                        items(costumes as List<TraditionalCostume>, key = { it.id }) { costume ->
                            CostumeCard(costume, Modifier.width(120.dp)) { selectedCostume!!.value = costume }
                        }
                    }
                }
            }
        } else {
            val occasion = item!!.occasion
            // The see-all action is rebuilt only when occasion or onAction changes. It passes 0 as
            // its last argument, where ClotheItemLambda passes 1.
            val seeAll = remember(occasion, onAction) { OccasionClickAction(onAction as Function2<Any?, Any?, Any?>, occasion, 0) }
            ItemsSection(occasion.name, item.count, item.clothes, onClick as (Clothe) -> Unit, { seeAll.invoke() }, Modifier)
        }
    }
}

/** A costume's thumbnail over its display name. */
@Composable
fun CostumeCard(costume: TraditionalCostume, modifier: Modifier, onClick: () -> Unit) {
    // Clipping before clickable keeps the click ripple inside the rounded corners.
    Column(modifier.clip(RoundedCornerShape(12.dp)).clickable(onClick = onClick)) {
        // The image is fitted to a 3:4 box and cropped to fill it, so every card in the row has
        // the same shape whatever the source size. The display name doubles as the content
        // description.
        AsyncImage(costume.thumbnailUrl, costume.getDisplayName(), Modifier.fillMaxWidth().aspectRatio(3f / 4f).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop)
        // A single line keeps every card the same height when a name is long.
        Text(costume.getDisplayName(), Modifier.padding(4.dp), style = MaterialTheme.typography.bodyMedium, maxLines = 1)
    }
}
