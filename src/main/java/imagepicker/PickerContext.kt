/*
 * Bundles the activity with the PickerViewModel for picker code.
 */
package imagepicker

import android.app.Activity
import app.imagepicker.ui.PickerViewModel

class PickerContext(
    val activity: Activity,
    val imagePickerHandler: PickerViewModel
)
