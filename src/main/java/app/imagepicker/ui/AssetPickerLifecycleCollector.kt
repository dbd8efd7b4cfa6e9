/*
 * Each time the activity reaches STARTED, runs a fresh PickupStateDispatch built from the view
 * model; it is cancelled below STARTED, and collect suspends until destruction.
 */
package app.imagepicker.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity

class AssetPickerLifecycleCollector(
    private val activity: AssetPickerActivity,
    private val viewModel: PickupCollector
) {

    suspend fun collect() {
        this.activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PickupStateDispatch(this@AssetPickerLifecycleCollector.viewModel).invoke(
            )
        }
    }

}
