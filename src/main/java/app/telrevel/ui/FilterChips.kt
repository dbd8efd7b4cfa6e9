/*
 * Renders one group of selectable chips from a Filter into a flow row, with an integer kind
 * choosing occasions, seasons, colors or categories. A chip is selected when its id is in the
 * matching set of the current FilterResult. Clicking passes the whole entry, not its id, to
 * onToggle, so the caller decides how the selection changes.
 */
package app.telrevel.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.wardrobe.ui.SelectableChip
import com.calvoza.telrevel.data.model.Filter

class FilterChips(
    private val filter: Filter,
    private val selection: FilterResult,
    private val onToggle: (Any) -> Unit,
    private val kind: Int
) {

    @Composable
    operator fun invoke(scope: FlowRowScope) {
        // Only kinds 0, 1 and 2 are matched explicitly; any other value, such as 7, falls through
        // to categories.
        when (kind) {
            // Occasion and season labels put the icon before the name, separated by a space.
            0 -> {
                // Occasions
                filter.occasions.forEach { occasion ->
                    SelectableChip(
                        text = "${occasion.icon} ${occasion.name}",
                        selected = occasion.id in selection.occasions,
                        onClick = { onToggle(occasion) }
                    )
                }
            }

            1 -> {
                // Seasons
                filter.seasons.forEach { season ->
                    SelectableChip(
                        text = "${season.icon} ${season.name}",
                        selected = season.id in selection.seasons,
                        onClick = { onToggle(season) }
                    )
                }
            }

            // Color chips show only the name as text, with a 16 dp swatch drawn from the entry as
            // the leading icon.
            2 -> {
                // Colors
                filter.colors.forEach { color ->
                    SelectableChip(
                        text = color.name,
                        selected = color.id in selection.colors,
                        onClick = { onToggle(color) },
                        leadingIcon = {
                            ColorSwatch(
                                hex = color,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    )
                }
            }

            else -> {
                // Categories
                filter.categories.forEach { category ->
                    SelectableChip(
                        text = category.name,
                        selected = category.id in selection.categories,
                        onClick = { onToggle(category) }
                    )
                }
            }
        }
    }
}
