/*
 * Building blocks of the wardrobe screens: a clothe tile, a bottom sheet of actions on one clothe,
 * a filter sheet body, a drag handle and a one-time event logger. The filter body keeps its own
 * FilterResult in remembered state, replaces it through FilterResult.toggle on each chip tap, and
 * hands it out only on Apply, after which it hides the caller's sheet and then calls
 * onDismissRequest. The sheet state and coroutine scope come from the caller, so opening the
 * sheet, and removing it after onDismissRequest, stay with the caller.
 */
package telrevel.ui.wardrobe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.telrevel.ui.FilterChips
import app.telrevel.ui.FilterResult
import app.telrevel.ui.logEvent
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Color
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the filter sheet starts from: the selection in force, if any. */
typealias FilterConfig = FilterResult

/** Logs the screen event once, when it enters the composition. */
@Composable
fun TrackEvent(name: String) = LaunchedEffect(name) { logEvent(name) }

/**
 * A 40 by 5 dp rounded bar with 10 dp above and below it, coloured with the theme's
 * outlineVariant.
 */
@Composable
fun FilterSheetDragHandle() = Box(
    Modifier.padding(vertical = 10.dp).size(40.dp, 5.dp).background(MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(3.dp))
)

/** A clothe's picture (tagged with its id); a user's own clothe gets a menu button that calls onEditClick. */
@Composable
fun ClotheComposable(clothe: Clothe, isSelected: Boolean, tooltipContainer: (LayoutCoordinates) -> Unit, onEditClick: (Clothe) -> Unit) {
    // The tile is 4:5 and reports its layout coordinates to tooltipContainer whenever its position
    // changes, which lets a caller anchor a tooltip to it; the test tag is the clothe's id.
    Box(Modifier.fillMaxWidth().aspectRatio(4f / 5f).onGloballyPositioned(tooltipContainer).testTag(clothe.id)) {
        // Crop fills the 4:5 tile and cuts off whatever part of the picture doesn't fit that
        // ratio.
        AsyncImage(clothe.thumbnailUri, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // Server clothes get no menu button, so this tile never calls onEditClick for them.
        if (!clothe.isServerData) {
            IconButton({ onEditClick(clothe) }, Modifier.align(Alignment.TopEnd).size(32.dp)) {
                Icon(Icons.Filled.MoreVert, stringResource(R.string.clothe_actions))
            }
        }
        // Selection shows as a small spinner over the picture, not as a highlight.
        if (isSelected) CircularProgressIndicator(Modifier.align(Alignment.Center).size(24.dp))
    }
}

/** The actions on one clothe: try it on, edit it (when editable) and delete it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClotheActionSheet(
    clothe: Clothe,
    visible: Boolean,
    editable: Boolean,
    onDismiss: () -> Unit,
    onOpen: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier? = null,
) {
    // Returning before ModalBottomSheet takes the sheet out of the composition as soon as visible
    // turns false.
    if (!visible) return
    ModalBottomSheet(onDismiss, modifier ?: Modifier) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(onOpen) { Text(stringResource(R.string.clothe_try_on)) }
            // Edit appears only when editable; try-on and delete are always offered, and none of
            // the three closes the sheet itself.
            if (editable) TextButton(onEdit) { Text(stringResource(R.string.clothe_edit)) }
            TextButton(onDelete) { Text(stringResource(R.string.clothe_delete)) }
        }
    }
}

/** The id of a filter item toggled in the matching set of the selection. */
fun FilterResult.toggle(item: Any): FilterResult {
    // Flips membership: an id present is removed, an absent one added; occasions {a} toggled with
    // a gives {}, then with b gives {b}.
    fun Set<String>.flip(id: String) = if (id in this) this - id else this + id
    // Only Category, Occasion, Season and Color items change the selection; any other item returns
    // this result unchanged. Color here is the data model's type, not Compose's.
    return when (item) {
        is Category -> copy(categories = categories.flip(item.id))
        is Occasion -> copy(occasions = occasions.flip(item.id))
        is Season -> copy(seasons = seasons.flip(item.id))
        is Color -> copy(colors = colors.flip(item.id))
        else -> this
    }
}

/** The filter sheet's body: one chip row per attribute (category, occasion, season, colour), Reset and Apply. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun FilterSheetContent(
    filterConfig: FilterConfig?,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    filter: Filter,
    onFilterDone: (FilterResult) -> Unit,
) {
    // Read once: remember has no key, so a new filterConfig is ignored while this body stays
    // composed; null starts from FilterResult's defaults.
    val selection = remember { mutableStateOf(filterConfig ?: FilterResult()) }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.filter_title), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleLarge)
        // FilterChips kinds: 0 occasions, 1 seasons, 2 colours, any other categories.
        for ((kind, title) in listOf(3 to R.string.filter_category, 0 to R.string.filter_occasion, 1 to R.string.filter_season, 2 to R.string.filter_color)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleSmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The value FilterChips returns is invoked with the FlowRow's scope; each tap
                // swaps in a toggled copy, so the state holds a new object and the chips
                // recompose.
                FilterChips(filter, selection.value, { selection.value = selection.value.toggle(it) }, kind)(this)
            }
        }
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
            // Reset clears only the local selection; nothing reaches onFilterDone until Apply.
            OutlinedButton({ selection.value = FilterResult() }, Modifier.weight(1f)) { Text(stringResource(R.string.filter_reset)) }
            Button({
                // The selection is reported before the sheet hides, so the caller can refilter
                // while the sheet animates away.
                onFilterDone(selection.value)
                // invokeOnCompletion also fires when the hide coroutine is cancelled, so
                // onDismissRequest runs whether or not the animation finishes.
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismissRequest() }
            }, Modifier.weight(1f)) { Text(stringResource(R.string.filter_apply)) }
        }
    }
}
