/*
 * Suspends while the given Material 3 sheet hides; using SheetState needs the experimental API
 * opt-in.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.telrevel.content

import androidx.compose.material3.SheetState as V1_2
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.reloadEffect(state: V1_2) {
    state.hide()
}
