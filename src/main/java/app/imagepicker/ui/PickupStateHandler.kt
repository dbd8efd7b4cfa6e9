/*
 * Reacts to one pickup result. On success it waits for the view model's clothes flow, opens the
 * editor with the picked asset and closes the picker.
 */
package app.imagepicker.ui

import app.telrevel.ui.logEvent
import imagepicker.PickResult
import imagepicker.PickSuccess
import app.media.ImageCategory
import app.telrevel.editor.EditorIntents
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import kotlinx.coroutines.flow.first

class PickupStateHandler(private val activity: AssetPickerActivity)
{
    suspend operator fun invoke(pickupState: PickResult) {
        if (pickupState is PickSuccess) {
            // Suspends until the flow emits its first value, which is then discarded.
            activity.pickerViewModel.clothesFlow.first()
        }

        val context = activity.permissionsHelper.value
        if (pickupState is PickSuccess) {
            val itemId = pickupState.assetId
            val itemType = pickupState.objectType

            val ctx = context.activity
            // Portrait assets go in the first id slot of the editor intent, and every other
            // category goes in the second.
            if (itemType == ImageCategory.PORTRAIT) {
                ctx.startActivity(EditorIntents.create(ctx, itemId, null, null))
            } else {
                ctx.startActivity(EditorIntents.create(ctx, null, itemId, null))
            }
            context.imagePickerHandler.close()
        }
        // Logged for every state passed in, including states that are not a success.
        logEvent("IMAGE_PICKER_SUCCESSFULLY")
    }
}
