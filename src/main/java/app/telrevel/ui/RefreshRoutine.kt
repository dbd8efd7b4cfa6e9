/*
 * Hides the held Material 3 sheet when invoked, suspending until hiding completes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.telrevel.ui

import androidx.compose.material3.SheetState as V1_2

class RefreshRoutine(
    private val refresher: V1_2
) {

    suspend operator fun invoke() {
        refresher.hide()
    }
}
