/*
 * Stores the chosen portrait in state, hides the given sheet state, then dismisses the
 * controller's pending request if there is one.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.portrait.ui

import com.calvoza.telrevel.data.model.Portrait
import app.spotlight.HighlightController
import androidx.compose.material3.SheetState as V1_2
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope as y_2

class ApplyPortraitCoroutine(
    val portrait: Portrait,
    val repository: V1_2,
    val controller: HighlightController,
    val state: MutableState<Portrait?>
) : suspend (y_2) -> Unit {
    override suspend fun invoke(scope: y_2) {
        state.value = portrait
        // hide suspends, so the dismissal waits until it returns, while state already holds the
        // new portrait.
        repository.hide()
        controller.pendingRequest?.dismiss()
    }
}
