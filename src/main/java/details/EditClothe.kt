/*
 * A dialog that edits a user's clothe: its ClothType with one chip per entry, then four filter
 * sections of FilterChips sharing one FilterResult. Both choices live in local state that resets
 * whenever a different clothe is passed. Save hands the untouched clothe, the chosen type and the
 * FilterResult to onSave, leaving the merge to the caller, then closes. Cancel only closes.
 */
package details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.telrevel.ui.FilterChips
import app.telrevel.ui.FilterResult
import app.wardrobe.ui.SelectableChip
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.getOccasionId
import telrevel.ui.wardrobe.toggle

/** The wardrobe's dialog that edits a user's clothe: its type and its filter attributes. */
object EditClothe {
    /** Starts from the clothe's own type and attributes; Save hands the choice to onSave, then closes. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Dialog(clothe: Clothe, filter: Filter, onSave: (Clothe, ClothType, FilterResult) -> Unit, onDismiss: () -> Unit) {
        val type = remember(clothe) { mutableStateOf(clothe.clothType) }
        // Seeded as sets of at most one id for category and occasion, empty when the clothe has
        // none, plus its seasons and colours, with null read as empty.
        val selection = remember(clothe) {
            mutableStateOf(
                FilterResult(
                    setOfNotNull(clothe.category), setOfNotNull(clothe.getOccasionId()),
                    clothe.seasons.orEmpty(), clothe.colors.orEmpty(),
                )
            )
        }
        Dialog(onDismiss) {
            Surface(shape = RoundedCornerShape(16.dp)) {
                Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.clothe_edit), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // getValue throws for an entry without a label, so each ClothType entry
                        // needs one here.
                        val labels = mapOf(ClothType.TOP to R.string.source_type_top, ClothType.BOTTOM to R.string.source_type_bottom, ClothType.FULL_SET to R.string.source_type_full_set)
                        for (entry in ClothType.entries) {
                            SelectableChip(stringResource(labels.getValue(entry)), type.value == entry, { type.value = entry })
                        }
                    }
                    // Each number is the kind FilterChips takes, paired with its section title.
                    // The list order is the on-screen order: category, occasion, season, colour.
                    for ((kind, title) in listOf(3 to R.string.filter_category, 0 to R.string.filter_occasion, 1 to R.string.filter_season, 2 to R.string.filter_color)) {
                        Text(stringResource(title), style = MaterialTheme.typography.titleSmall)
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // FilterChips returns content that runs in this FlowRow's scope. A tap
                            // replaces the whole FilterResult with its toggled copy, which
                            // recomposes every section.
                            FilterChips(filter, selection.value, { selection.value = selection.value.toggle(it) }, kind)(this)
                        }
                    }
                    Row(Modifier.fillMaxWidth(), Arrangement.End) {
                        TextButton(onDismiss) { Text(stringResource(R.string.clothe_cancel)) }
                        // onSave runs before onDismiss, so the caller gets the result while the
                        // dialog is still shown.
                        Button({ onSave(clothe, type.value, selection.value); onDismiss() }) { Text(stringResource(R.string.clothe_save)) }
                    }
                }
            }
        }
    }
}
