/*
 * Calls onSelect with its own stored item, ignoring the argument, then logs that item's position
 * in demoAssets, counting from one.
 */
package app.imagepicker.ui

import app.telrevel.ui.logEventWithParams
import app.media.SampleImage

class ItemClickHandler(private val onSelect: (SampleImage) -> Unit, private val item: SampleImage, private val picker: ImagePickerUiState) : (SampleImage) -> Unit {
    override fun invoke(it: SampleImage) {
        onSelect(item)
        // The third demo asset logs demo_3. An item not in the list gives indexOf -1, so it logs
        // demo_0.
        logEventWithParams("IMAGE_PICKER_CLICK_DEMO", mapOf("item_name" to "demo_" + (picker.demoAssets.indexOf(item) + 1)))
    }
}
