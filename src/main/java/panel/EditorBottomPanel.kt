/*
 * The editor's bottom panel and the small remembered holders that come with it. EditorPanelState
 * keeps the panel height as Compose state, switched between two fixed values.
 * rememberEditorPanelState and rememberTooltipAnchors keep one instance per composition.
 * EditorBottomPanel reads an EditorUiState, converts its selected items to clothes and shows them
 * as tappable tiles, reporting taps, removals and the add button through its callbacks.
 */
package panel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.editor2.EditorUiState
import app.editor2.PanelMode
import app.editor2.toClothe
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter

/** The bottom panel's height: collapsed or expanded. */
@Stable
class EditorPanelState(val height: MutableState<Dp>) {
    /**
     * Each call writes one of the two companion heights, and readers of height recompose.
     */
    fun collapse() { height.value = COLLAPSED }
    fun expand() { height.value = EXPANDED }

    companion object {
        /**
         * 220 dp collapsed and 420 dp expanded; these are the only values the class itself sets.
         */
        val COLLAPSED = 220.dp
        val EXPANDED = 420.dp
    }
}

/**
 * Starts collapsed and keeps the same state object across recompositions.
 */
@Composable
fun rememberEditorPanelState(): EditorPanelState = remember { EditorPanelState(mutableStateOf(EditorPanelState.COLLAPSED)) }

/** Where the coach marks point (the screen's anchors; none are measured yet). */
class TooltipAnchors

@Composable
fun rememberTooltipAnchors(): TooltipAnchors = remember { TooltipAnchors() }

/**
 * The panel under the picture: the selected clothes (tap to edit, x to remove), the button that
 * adds a clothe, and the selected clothes' occasion.
 */
@Composable
fun EditorBottomPanel(
    uiState: EditorUiState,
    onAddClothe: () -> Unit,
    onClotheClick: (Clothe) -> Unit,
    onClotheRemove: (Clothe) -> Unit,
    onFilterSelected: (Filter) -> Unit,
    onPanelModeChanged: (PanelMode) -> Unit,
    panelState: EditorPanelState,
    modifier: Modifier = Modifier,
) {
    Column(modifier.background(Color(0xFF1B2333)).padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the title all the width the add button leaves, which pushes the
            // button to the end.
            Text(stringResource(R.string.editor_selected_clothes), color = Color.White, modifier = Modifier.weight(1f))
            TextButton(onAddClothe, Modifier.testTag("editor_add_clothe")) { Text(stringResource(R.string.editor_add_clothe)) }
        }
        // Tab 0 shows ourSelectedOccasion and any other tab shows yourSelectedOccasion. A null
        // occasion adds no line.
        val occasion = if (uiState.selectedTab == 0) uiState.ourSelectedOccasion else uiState.yourSelectedOccasion
        occasion?.let { Text(it.name, color = Color(0xFFB0BEC5), modifier = Modifier.testTag("editor_occasion")) }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Null entries are dropped before conversion. Clothe ids are the item keys, and
            // LazyRow requires keys to be unique.
            items(uiState.selectedClothes.filterNotNull().map { it.toClothe() }, key = { it.id }) { clothe ->
                Box(
                    Modifier.size(96.dp).background(Color(0xFF2E3A52), RoundedCornerShape(8.dp))
                        .clickable { onClotheClick(clothe) }.testTag("selected_${clothe.id}")
                ) {
                    // The source type string serves as both the image's content description and
                    // the tile's caption.
                    AsyncImage(clothe.thumbnailUri, clothe.sourceType.type, Modifier.size(96.dp))
                    Text(clothe.sourceType.type, color = Color.White, modifier = Modifier.align(Alignment.BottomStart).padding(4.dp))
                    // The x button sits on top of the clickable tile and reports a removal.
                    TextButton({ onClotheRemove(clothe) }, Modifier.align(Alignment.TopEnd).testTag("remove_${clothe.id}")) {
                        Text("x", color = Color.White)
                    }
                }
            }
        }
    }
}
