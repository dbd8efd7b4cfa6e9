/*
 * A coroutine body that only hides the given sheet state and returns once hide does.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.portrait.ui

import androidx.compose.material3.SheetState as V1_2
import kotlinx.coroutines.CoroutineScope as y_2

class AwaitStateCoroutine(
    val repository: V1_2
) : suspend (y_2) -> Unit {
    override suspend fun invoke(scope: y_2) {
        repository.hide()
    }
}
