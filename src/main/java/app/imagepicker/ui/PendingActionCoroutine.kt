/*
 * Suspends while hiding the given bottom sheet. SheetState needs the experimental Material 3
 * opt-in.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.imagepicker.ui

import androidx.compose.material3.SheetState as V1_2

object runPendingAction {
    suspend fun invoke(pendingAction: V1_2) {
        pendingAction.hide()
    }
}
