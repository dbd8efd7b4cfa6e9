/*
 * Collects the picker view model's pickup state, wrapped in PickupStateFlow, and passes each value
 * to PickupStateHandler. collectLatest cancels a handler that is still running when a newer state
 * arrives.
 */
package app.imagepicker.ui

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class PickupCollector(
    private val activity: AssetPickerActivity
)
{

    suspend operator fun invoke()
    {
        PickupStateFlow(activity.pickerViewModel.pickupState.asStateFlow(), 0).collectLatest { pickupState ->
            PickupStateHandler(activity).invoke(pickupState)
        }
    }
}
