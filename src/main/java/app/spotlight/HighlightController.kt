package app.spotlight

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HighlightController {

    /**
     * Serialises requests, so a second caller suspends in withLock until the first finishes.
     */
    private val mutex = Mutex()
    var pendingRequest by mutableStateOf<PendingHighlight?>(null)

    /**
     * Starts showing a highlight.
     *
     * Only one highlight request can be active at a time. If this is called while another
     * is already showing, this suspends and waits until the new request can be started.
     *
     * A pending request is created and stored in [pendingRequest]. The coroutine suspends
     * until the highlight is dismissed or the call is cancelled.
     */
    suspend fun showHighlight(
        mode: Int,
        index: Int,
        offset: Int,
        length: Int,
        highlightRect: Rect,
    ): Any? = mutex.withLock { // request will wait if there is already a pending request
        try {
            // Publishing the request is the only action here. The caller stays suspended until
            // dismiss() resumes it with DismissReason.Dismissed.
            suspendCancellableCoroutine { continuation ->
                pendingRequest =
                    PendingHighlight(index, offset, length, mode, highlightRect, continuation)
            }
        } finally { // suspend is resumed (dismissed) or cancelled
            // Runs on both dismissal and cancellation, still inside the lock. The next waiter
            // therefore always finds pendingRequest null before setting its own.
            pendingRequest = null
        }
    }

    /**
     * Same as showHighlight with mode fixed at 0.
     */
    suspend fun showHighlightSimple(
        index: Int,
        offset: Int,
        length: Int,
        highlightRect: Rect,
    ): Any? = mutex.withLock { // request will wait if there is already a pending request
        try {
            suspendCancellableCoroutine { continuation ->
                pendingRequest =
                    PendingHighlight(
                        index,
                        offset,
                        length,
                        0,
                        highlightRect,
                        continuation
                    )
            }
        } finally { // suspend is resumed (dismissed) or cancelled
            pendingRequest = null
        }
    }
}
