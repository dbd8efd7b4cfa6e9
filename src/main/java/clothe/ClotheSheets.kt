/*
 * Two sheets built on EditorSheet. The detail sheet only reads: it shows the clothe's type and
 * looks up its occasion and category names in the Filter. The edit sheet copies the clothe's type,
 * occasion, category, seasons and colours into local state, lets ChipRow rows change them, and on
 * save hands one updated copy to onSave, then closes.
 */
package clothe

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType
import picker.EditorSheet

/** A catalogue clothe: its type and filters, read only. */
@Composable
fun ClotheDetailSheet(clothe: Clothe, filter: Filter, onDismiss: () -> Unit) {
    EditorSheet(onDismiss, stringResource(R.string.editor_clothe_detail)) {
        Text(clothe.sourceType.type, color = Color.White)
        // The occasion id matches ignoring case and the category id matches exactly. An id with no
        // match in the Filter, or a null one, shows no line.
        filter.occasions.firstOrNull { it.id.equals(clothe.occasion, true) }?.let { Text(it.name, color = Color.White) }
        filter.categories.firstOrNull { it.id == clothe.category }?.let { Text(it.name, color = Color.White) }
    }
}

/**
 * One titled, horizontally scrolling row of chips. Each chip's test tag is "edit_" plus the id the
 * caller derives, and the caller decides which chips are selected and what a click does.
 */
@Composable
private fun <T> ChipRow(label: String, values: List<T>, name: (T) -> String, id: (T) -> String, selected: (T) -> Boolean, onClick: (T) -> Unit) {
    Text(label, color = Color.White)
    LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        items(values) { v -> FilterChip(selected(v), { onClick(v) }, { Text(name(v)) }, Modifier.testTag("edit_${id(v)}")) }
    }
}

/**
 * The user's own clothe: its type (top, bottom, full set), occasion and category (one each),
 * seasons and colours (any); "save" stores the edited clothe.
 */
@Composable
fun EditClotheTypeSheet(clothe: Clothe, filter: Filter, onSave: (Clothe) -> Unit, onDismiss: () -> Unit) {
    // Remembered without keys, so these are seeded from the clothe once, when the sheet enters
    // composition. Null seasons and colours start as empty.
    var sourceType by remember { mutableStateOf(clothe.sourceType) }
    var occasion by remember { mutableStateOf(clothe.occasion) }
    var category by remember { mutableStateOf(clothe.category) }
    var seasons by remember { mutableStateOf(clothe.seasons.orEmpty()) }
    var colors by remember { mutableStateOf(clothe.colors.orEmpty()) }
    EditorSheet(onDismiss, stringResource(R.string.editor_edit_clothe)) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            ChipRow(stringResource(R.string.editor_type), SourceType.entries, { it.type }, { it.type }, { it == sourceType }) {
                sourceType = it
                // The category is kept only if the Filter lists it under the new type. For
                // example, a category listed only under TOP is cleared on a switch to BOTTOM.
                if (filter.categories.none { c -> c.id == category && c.sourceType == it }) category = null
            }
            // Occasion and category hold one id each. Tapping the selected chip selects it again
            // rather than clearing it.
            ChipRow(stringResource(R.string.editor_occasion), filter.occasions, { it.name }, { it.id }, { it.id == occasion }) { occasion = it.id }
            // Only categories of the current type are offered, which is why a type change may
            // clear the category.
            ChipRow(stringResource(R.string.editor_category), filter.categories.filter { it.sourceType == sourceType }, { it.name }, { it.id }, { it.id == category }) { category = it.id }
            ChipRow(stringResource(R.string.editor_season), filter.seasons, { it.name }, { it.id }, { it.id in seasons }) {
                // Tapping toggles membership: a season already present is removed, and any other
                // is added.
                seasons = if (it.id in seasons) seasons - it.id else seasons + it.id
            }
            ChipRow(stringResource(R.string.editor_color), filter.colors, { it.name }, { it.id }, { it.id in colors }) {
                colors = if (it.id in colors) colors - it.id else colors + it.id
            }
            TextButton({
                // The clothType follows the chosen source type one to one.
                val clothType = when (sourceType) {
                    SourceType.TOP -> ClothType.TOP
                    SourceType.BOTTOM -> ClothType.BOTTOM
                    SourceType.FULL_SET -> ClothType.FULL_SET
                }
                onSave(clothe.copy(clothType = clothType, sourceType = sourceType, occasion = occasion, category = category,
                    seasons = seasons, colors = colors, updatedAt = System.currentTimeMillis()))
                onDismiss()
            }, Modifier.testTag("edit_save")) { Text(stringResource(R.string.editor_save)) }
        }
    }
}
