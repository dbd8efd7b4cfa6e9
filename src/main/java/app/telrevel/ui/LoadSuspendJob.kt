/*
 * Suspends while the given Material3 sheet state animates to hidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.telrevel.ui

import androidx.compose.material3.SheetState as V1_2

public suspend fun loadSuspendJob(
    state: V1_2,
) {
    state.hide()
}
