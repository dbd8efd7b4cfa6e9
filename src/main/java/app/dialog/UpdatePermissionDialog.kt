package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.calvoza.telrevel.R
import imagepicker.PickerOption

/**
 * Limited media access: select more media, or allow all in the app's settings. The choice (a
 * PickerOption ordinal) goes to the "update_permission" fragment result.
 */
class UpdatePermissionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.update_permission_title)
            .setItems(arrayOf(getString(R.string.update_permission_select_more), getString(R.string.update_permission_settings))) { _, which ->
                setFragmentResult(REQUEST_KEY, bundleOf(OPTION to PickerOption.entries[which].ordinal))
            }
            .create()

    companion object {
        const val REQUEST_KEY = "update_permission"
        const val OPTION = "option"
    }
}
