/*
 * Inside an animated visibility block, shows SelectedCountHeader with the current selection and
 * its add-more and remove callbacks.
 */
package app.imagepicker.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import app.media.SampleImage

class MultipleSelectionVisibility(private val selectionType: SelectionType, private val selectedItems: List<SampleImage>, private val onAddMore: () -> Unit, private val onRemove: (SampleImage) -> Unit) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // This cast throws unless selectionType is SelectionType.Multiple, so the block must only
        // be shown in that mode.
        val multiple = selectionType as SelectionType.Multiple
        SelectedCountHeader(multiple, selectedItems, onAddMore, onRemove)
    }
}
