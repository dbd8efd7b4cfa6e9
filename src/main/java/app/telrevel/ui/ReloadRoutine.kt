/*
 * Suspending action that hides the held bottom sheet state and returns once hiding has finished.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.telrevel.ui

import androidx.compose.material3.SheetState as V1_2

class ReloadRoutine(
    private val refresher: V1_2
) {

    suspend operator fun invoke() {
        refresher.hide()
    }
}
