/*
 * Watches the pager's current page, emitting only when it changes, and suspends while collecting
 * until the calling coroutine is cancelled.
 */
package app.imagepicker.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

object collectPagerFlow {
    suspend fun invoke(pagerState: PagerState) {

        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collectLatest { }
    }
}
