/*
 * Hides the given sheet state and suspends until the hide animation finishes or is cancelled.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.imagepicker.ui

import androidx.compose.material3.SheetState as V1_2

class SourceAwaiter(
    private val repository: V1_2
)
{
    suspend operator fun invoke() {
        repository.hide()
    }

}
