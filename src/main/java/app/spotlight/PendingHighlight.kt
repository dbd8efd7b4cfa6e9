/*
 * Holds one highlight request's text range, mode and rectangle, together with the continuation of
 * the coroutine waiting on it; dismiss resumes that coroutine, and equality compares offset,
 * length, rectangle and continuation only.
 */
package app.spotlight

import androidx.compose.ui.geometry.Rect
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * A pending highlight request. Equality and hash code deliberately leave out [index] and [mode].
 */
class PendingHighlight(
    val index: Int?,
    val offset: Int,
    val length: Int,
    val mode: Int,
    val highlightRect: Rect,
    val continuation: CancellableContinuation<Any?>,
) {

    fun dismiss() {
        // A second resume of the same continuation would throw, so the isActive check makes later
        // dismiss calls do nothing.
        continuation.takeIf { it.isActive }?.resume(DismissReason.Dismissed)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingHighlight) return false
        if (offset != other.offset) return false
        if (length != other.length) return false
        if (highlightRect != other.highlightRect) return false
        if (continuation != other.continuation) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal requests always share a hash
        // code.
        var result = offset
        result = 31 * result + length
        result = 31 * result + highlightRect.hashCode()
        result = 31 * result + continuation.hashCode()
        return result
    }
}
