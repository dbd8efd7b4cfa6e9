/*
 * Turns the pager's current page into a flow that emits only when the page changes, and collects
 * it until the calling coroutine is cancelled.
 */
package app.imagepicker.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class ImageFlowCollector(
    private val viewModel: PagerState
)
{
    suspend operator fun invoke()
    {
        snapshotFlow { viewModel.currentPage }.distinctUntilChanged().collectLatest {
        }
    }
}
