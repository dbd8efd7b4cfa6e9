/*
 * Two picker panels for the try-on editor, both drawn in EditorSheet, a dialog holding a dark
 * rounded surface with a title row, a close button and a height cap. ClotheMenuSheet narrows its
 * entries locally by a source type and an occasion, each kept in remembered state that a second
 * tap on the same chip clears. PortraitPickerSheet lists portraits and highlights the selected one
 * by id. In both grids a tap reports the item first and then calls onDismiss, so the caller has
 * the selection before the panel is asked to close. The optional modifier is applied only to the
 * grid.
 */
package picker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.editor2.ClotheEntry
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType

/** A sheet-like panel over the screen (a dialog holding a rounded surface). */
@Composable
internal fun EditorSheet(onDismiss: () -> Unit, title: String, content: @Composable () -> Unit) {
    // Dismissing from outside the panel or by back goes through the same onDismiss as the close
    // button, so callers see one close path.
    Dialog(onDismiss) {
        Surface(shape = RoundedCornerShape(16.dp), color = Color(0xFF1B2333)) {
            // The 560 dp cap bounds the whole column, so a long grid scrolls inside the panel
            // instead of growing it past that height.
            Column(Modifier.padding(16.dp).heightIn(max = 560.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the title all leftover width, which keeps the close button
                    // at the right edge.
                    Text(title, color = Color.White, modifier = Modifier.weight(1f))
                    TextButton(onDismiss) { Text(stringResource(R.string.editor_close)) }
                }
                content()
            }
        }
    }
}

/**
 * The clothes to add: type chips (top, bottom, full set) and occasion chips narrow the grid; a
 * tap selects the item (a clothe or a traditional costume); "import" picks a photo.
 */
@Composable
fun ClotheMenuSheet(
    items: List<ClotheEntry>,
    sourceType: SourceType?,
    onSelect: (ClotheEntry) -> Unit,
    onImport: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier?,
) {
    // Starts from the caller's source type; remember has no key, so a later change to sourceType
    // is not picked up while this panel stays composed.
    var type by remember { mutableStateOf(sourceType) }
    var occasion by remember { mutableStateOf<String?>(null) }
    EditorSheet(onDismiss, stringResource(R.string.editor_add_clothe)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // One chip per SourceType entry; tapping the chip already selected sets type back to
            // null, which lets every type through.
            items(SourceType.entries) { t ->
                FilterChip(type == t, { type = if (type == t) null else t }, { Text(t.type) }, Modifier.testTag("type_${t.type}"))
            }
            // Occasion chips come from the entries themselves: entries without an occasion are
            // skipped and repeated ids appear once, so occasions a, b, a and none give chips a and
            // b.
            items(items.mapNotNull { it.occasionId }.distinct()) { id ->
                FilterChip(occasion == id, { occasion = if (occasion == id) null else id }, { Text(id) }, Modifier.testTag("occasion_$id"))
            }
        }
        // Import leaves the panel open; closing it is left to onImport's caller.
        TextButton(onImport) { Text(stringResource(R.string.editor_import_clothe)) }
        // Both conditions must hold and a null filter passes everything; with a type set and
        // occasion null, all entries of that type stay, whatever their occasion.
        val shown = items.filter { (type == null || it.sourceType == type) && (occasion == null || it.occasionId == occasion) }
        LazyVerticalGrid(GridCells.Fixed(3), (modifier ?: Modifier).fillMaxWidth()) {
            // Keyed by entry id, so ids must be unique within items; a repeated key makes the lazy
            // grid fail.
            items(shown, key = { it.id }) { entry ->
                Box(
                    Modifier.padding(4.dp).size(96.dp).background(Color(0xFF2E3A52), RoundedCornerShape(8.dp))
                        .clickable { onSelect(entry); onDismiss() }.testTag("menu_${entry.id}")
                ) {
                    // The type name serves both as the image's content description and as the
                    // caption below it.
                    AsyncImage(entry.uri, entry.sourceType.type, Modifier.size(96.dp))
                    Text(entry.sourceType.type, color = Color.White, modifier = Modifier.align(Alignment.BottomStart).padding(4.dp))
                }
            }
        }
    }
}

/** The portraits to try on: tap selects, "delete" removes one; camera or gallery adds one. */
@Composable
fun PortraitPickerSheet(
    portraits: List<Portrait>,
    selected: Portrait?,
    onDismiss: () -> Unit,
    onSelect: (Portrait) -> Unit,
    onDelete: (Portrait) -> Unit,
    onCamera: () -> Unit,
    onGallery: () -> Unit,
    modifier: Modifier?,
) {
    EditorSheet(onDismiss, stringResource(R.string.editor_portraits)) {
        Row {
            // Camera and gallery, like import, don't call onDismiss.
            TextButton(onCamera) { Text(stringResource(R.string.editor_camera)) }
            TextButton(onGallery) { Text(stringResource(R.string.editor_gallery)) }
        }
        LazyVerticalGrid(GridCells.Fixed(3), (modifier ?: Modifier).fillMaxWidth()) {
            // The highlight compares ids, so it does not depend on how Portrait defines equality.
            items(portraits, key = { it.id }) { portrait ->
                Box(
                    Modifier.padding(4.dp).size(96.dp)
                        .background(if (portrait.id == selected?.id) Color(0xFF4F7DF3) else Color(0xFF2E3A52), RoundedCornerShape(8.dp))
                        .clickable { onSelect(portrait); onDismiss() }.testTag("portrait_${portrait.id}")
                ) {
                    AsyncImage(portrait.thumbnailUri, portrait.id, Modifier.size(96.dp))
                    // Only portraits not from the server get a delete button; server portraits can
                    // be picked here but not removed.
                    if (!portrait.isServerData) {
                        // This button handles its own tap, so deleting calls onDelete only,
                        // without selecting the portrait or closing the panel.
                        TextButton({ onDelete(portrait) }, Modifier.align(Alignment.TopEnd)) { Text("x", color = Color.White) }
                    }
                }
            }
        }
    }
}
