/*
 * Renders one group of selectable filter chips, with FilterKind choosing which of the Filter's
 * lists to show. Each chip reads its checked state from the matching id collection in the
 * FilterResult state. When clicked, it toggles that id by writing a fresh copy back to the
 * MutableState, which lets Compose recompose whatever reads it.
 */
package app.telrevel.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.FlowRowScope
import app.telrevel.chip.SelectableChip
import app.telrevel.ui.FilterResult
import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.Color
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season

enum class FilterKind {
    CATEGORY, OCCASION, SEASON, COLOR,
}

/**
 * selection is supplied by the caller; this class only replaces its whole value and keeps no
 * selection state of its own.
 */
class FilterChipRows(private val kind: FilterKind, private val filter: Filter, private val selection: MutableState<FilterResult>) {
    
    /**
     * All four toggle helpers follow the same rule: an id already present is removed, otherwise it
     * is added. Example: with categories holding 1 and 2, tapping 2 leaves 1, and tapping 3 then
     * gives 1 and 3.
     */
    private fun toggleCategory(cat: Category) {
        val old = selection.value
        selection.value = old.copy(categories = if (selection.value.categories.contains(cat.id)) old.categories - cat.id else old.categories + cat.id)
    }
    
    private fun toggleOccasion(occ: Occasion) {
        selection.value = selection.value.copy(occasions = if (selection.value.occasions.contains(occ.id)) selection.value.occasions - occ.id else selection.value.occasions + occ.id)
    }
    
    private fun toggleSeason(season: Season) {
        selection.value = selection.value.copy(seasons = if (selection.value.seasons.contains(season.id)) selection.value.seasons - season.id else selection.value.seasons + season.id)
    }
    
    private fun toggleColor(color: Color) {
        selection.value = selection.value.copy(colors = if (selection.value.colors.contains(color.id)) selection.value.colors - color.id else selection.value.colors + color.id)
    }
    
    @Composable
    fun FlowRowScope.Rows() {
        
        when (kind) {
            FilterKind.CATEGORY -> for (cat in filter.categories) {
                SelectableChip(
                    label = cat.name,
                    selected = selection.value.categories.contains(cat.id),
                    onClick = { toggleCategory(cat) }
                )
            }
            
            FilterKind.OCCASION -> for (occ in filter.occasions) {
                SelectableChip(
                    label = "${occ.icon} ${occ.name}",
                    selected = selection.value.occasions.contains(occ.id),
                    onClick = { toggleOccasion(occ) }
                )
            }
            
            FilterKind.SEASON -> for (season in filter.seasons) {
                SelectableChip(
                    label = "${season.icon} ${season.name}",
                    selected = selection.value.seasons.contains(season.id),
                    onClick = { toggleSeason(season) }
                )
            }
            
            // Only color chips get a leading ColorSwatch preview.
            FilterKind.COLOR -> for (color in filter.colors) {
                SelectableChip(
                    label = color.name,
                    selected = selection.value.colors.contains(color.id),
                    onClick = { toggleColor(color) },
                    leadingIcon = { ColorSwatch(color) }
                )
            }
        }
        
    }
}
