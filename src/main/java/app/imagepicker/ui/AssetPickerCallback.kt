/*
 * Reacts to a value handed back from the picker activity, with the reaction chosen by kind. Kinds
 * 0 and 4 treat the value as a permission result: permission state is always refreshed, and the
 * view model reloads only when the result is true. Kinds 1 and 2 accept the disclaimer. Kind 3
 * turns a PickerOption into a permission request or the settings screen, and every other kind
 * passes the value on as the selected SnapAsset.
 */
package app.imagepicker.ui

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity

import imagepicker.PickerOption
import app.media.SnapAsset

class AssetPickerCallback(
    val activity: AssetPickerActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val accepted = value as Boolean
                activity.lifecycleHelper.refreshPermissionState()
                if (accepted) {
                    activity.pickerViewModel.refresh()
                }
            }
            1 -> {
                value as Boolean
                // The flag is always set to true whatever the Boolean held, but a non-Boolean
                // value still throws at the cast above.
                activity.pickerViewModel.setDisclaimerAccepted(true)
            }
            2 -> {
                value as Boolean
                activity.pickerViewModel.setDisclaimerAccepted(true)
            }
            3 -> {
                val option = value as PickerOption
                when (option.ordinal) {
                    // Chains a kind-4 callback, so the new permission result is handled exactly
                    // like kind 0.
                    0 -> activity.lifecycleHelper.requestPermissions(AssetPickerCallback(activity, 4), false)
                    1 -> activity.lifecycleHelper.openAppSettings()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val accepted = value as Boolean
                activity.lifecycleHelper.refreshPermissionState()
                if (accepted) {
                    activity.pickerViewModel.refresh()
                }
            }
            else -> {
                val asset = value as SnapAsset
                activity.onAssetSelected(asset)
            }
        }
    }
}
