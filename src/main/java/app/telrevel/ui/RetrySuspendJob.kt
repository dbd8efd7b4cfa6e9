/*
 * Hides the given Material3 sheet state, returning once the hide animation ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.telrevel.ui

import androidx.compose.material3.SheetState as V1_2

public suspend fun retrySuspendJob(
    state: V1_2,
) {
    state.hide()
}
