/*
 * Wraps LazyVerticalGrid for the costume sheet so that callers pass only a modifier, their scroll
 * state and the item content.
 */
package app.telrevel.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CostumeGrids {
    /** The costume sheet's scrolling body: one full-width column of the items content adds. */
    @Composable
    fun CostumeGrid(modifier: Modifier, state: LazyGridState, content: LazyGridScope.() -> Unit) {
        // GridCells.Fixed(1) gives a single full-width column with 8 dp between items. No
        // horizontal padding is added here, so each item pads itself.
        LazyVerticalGrid(GridCells.Fixed(1), modifier, state, verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }
}
