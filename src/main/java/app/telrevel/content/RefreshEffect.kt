/*
 * Hides the given Material 3 sheet, suspending until hiding completes; SheetState requires the
 * experimental opt-in.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.telrevel.content

import androidx.compose.material3.SheetState as V1_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.refreshEffect(state: V1_2) {
    state.hide()
}
