/*
 * Calls onDismissed on the view model only when launcher.a returns m2_2.Dismissed.
 */
package app.imagepicker.ui

import L.d2_2
import L.f2_2
import L.m2_2

object dismissSheet {
    suspend fun invoke(launcher: f2_2, viewModel: ImagePickerViewModel) {
        if (launcher.a(d2_2("", 3, false)) == m2_2.Dismissed) {
            viewModel.onDismissed()
        }
    }
}
