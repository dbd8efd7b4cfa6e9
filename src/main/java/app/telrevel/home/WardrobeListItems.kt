package app.telrevel.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.telrevel.ui.OccasionClickAction
import app.telrevel.ui.OccasionClothes
import app.wardrobe.ui.EmptyStateContent
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import telrevel.ui.wardrobe.ClotheActionSheet
import telrevel.ui.wardrobe.ItemsSection
import theme.AppColors

/**
 * One occasion group of the user's clothes: its section with "see all" (the occasion's local
 * clothes) and, from a clothe's menu button, the sheet to try it on, edit or delete it.
 */
class ClotheItemLambda(
    private val item: OccasionClothes,
    private val onItemClick: Function1<*, *>,
    private val onItemAction: Function2<*, *, *>,
    private val onEdit: Function1<*, *>,
    private val onDelete: Function1<*, *>,
    private val kind: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onClick = onItemClick as (Clothe) -> Unit
        val selected = remember { mutableStateOf<Clothe?>(null) }
        val seeAll = remember(item.occasion, onItemAction) { OccasionClickAction(onItemAction as Function2<Any?, Any?, Any?>, item.occasion, 1) }
        ItemsSection(item.occasion.name, item.count, item.clothes, onClick, { seeAll.invoke() }, Modifier, onEditClick = { selected.value = it })
        selected.value?.let { clothe ->
            ClotheActionSheet(
                clothe, true, true, { selected.value = null },
                { selected.value = null; onClick(clothe) },
                { selected.value = null; (onEdit as (Clothe) -> Unit)(clothe) },
                { selected.value = null; (onDelete as (Clothe) -> Unit)(clothe) },
            )
        }
    }
}

/** The your-clothes list when the user has saved no clothe: the empty state and the add button (onAction). */
class EmptyCardLambda(private val onAction: () -> Unit, private val kind: Int) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A light card on the wardrobe's dark page, as the empty state's text is in the dark text colours.
        val card = Modifier.padding(16.dp).background(AppColors.unselectedBackground, RoundedCornerShape(16.dp))
        Column(Modifier.fillMaxWidth().then(card).padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            EmptyStateContent(Modifier.fillMaxWidth())
            Button(onAction, Modifier.padding(top = 16.dp)) { Text(stringResource(R.string.wardrobe_add_clothe)) }
        }
    }
}
