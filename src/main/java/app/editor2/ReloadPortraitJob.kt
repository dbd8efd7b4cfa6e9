/*
 * Suspending callback that passes the pending task id to the repository's refreshPortrait inside
 * PortraitUi.runOnIo.
 */
package app.editor2

import app.clothe.PortraitUi
import kotlinx.coroutines.CoroutineScope

internal class ReloadPortraitJob(
    private val viewModel: FittingRoomViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository
        // Throws NullPointerException when no task is pending.
        val query = viewModel.pendingQuery!!

        PortraitUi.runOnIo {
            repository.refreshPortrait(query)
        }
    }
}
