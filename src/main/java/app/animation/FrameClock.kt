/*
 * Suspends a caller until a display frame arrives, then runs the callback with that frame's time.
 * In mode 0 the request goes into a FrameDispatcher's shared batch when that dispatcher drives the
 * same Choreographer; the dispatcher's callback is posted once per batch under its lock. Otherwise
 * the request is posted to the Choreographer directly. In mode 1 callers wait in a FrameQueue
 * until it reports started, then the wrapped FrameTicker takes over. Cancelling a wait removes its
 * entry, so a cancelled continuation is never resumed.
 */
package app.animation

import android.view.Choreographer
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import runtime.FrameQueue
import runtime.FrameTicker

/*
 * Mode 0 waits for the next Choreographer frame, mode 1 waits until its queue is
 * open and then hands the frame request to the wrapped clock.
 */
public class FrameClock : FrameTicker {

    /**
     * Set only by the constructor, 0 for the Choreographer form and 1 for the wrapped clock; it
     * decides which casts of owner and token are valid.
     */
    val mode: Int

    val owner: Any

    /**
     * Holds the optional dispatcher in mode 0 and the gate queue in mode 1.
     */
    val token: Any?

    constructor(scheduler: Choreographer, dispatcher: FrameDispatcher?) {
        this.mode = 0
        this.owner = scheduler
        this.token = dispatcher
    }

    override suspend fun <R> awaitFrame(onFrame: (Long) -> R): R {
        when (this.mode) {
            0 -> {
                // An explicitly passed dispatcher wins; otherwise the coroutine's interceptor is
                // used, but only if it is a FrameDispatcher.
                val holder = token as FrameDispatcher?
                    ?: coroutineContext[ContinuationInterceptor] as? FrameDispatcher
                return suspendCancellableCoroutine { continuation ->
                    val entry = FrameCallbackContinuation(continuation, this, onFrame)
                    // Batching needs the dispatcher to drive this same Choreographer; otherwise
                    // the entry would fire on another frame source.
                    if (holder != null && holder.scheduler == owner as Choreographer) {
                        synchronized(holder.lock) {
                            holder.pending.add(entry)
                            // The scheduled flag keeps one posted dispatcher callback for the
                            // whole batch, however many callers join before the frame.
                            if (!holder.scheduled) {
                                holder.scheduled = true
                                holder.scheduler.postFrameCallback(holder.callback)
                            }
                        }
                        continuation.invokeOnCancellation {
                            synchronized(holder.lock) {
                                holder.pending.remove(entry)
                            }
                        }
                    } else {
                        (owner as Choreographer).postFrameCallback(entry)
                        continuation.invokeOnCancellation {
                            (owner as Choreographer).removeFrameCallback(entry)
                        }
                    }
                }
            }
            else -> {
                val queue = token as FrameQueue
                // The flag is read under the queue's lock; once started, callers go straight to
                // the wrapped clock without suspending.
                val started = synchronized(queue.lock) { queue.started }
                if (!started) {
                    suspendCancellableCoroutine<Unit> { deferred ->
                        synchronized(queue.lock) {
                            queue.pending.add(deferred)
                        }
                        deferred.invokeOnCancellation {
                            synchronized(queue.lock) {
                                queue.pending.remove(deferred)
                            }
                        }
                    }
                }
                return (owner as FrameTicker).awaitFrame(onFrame)
            }
        }
    }

    constructor(clock: FrameTicker) : super() {
        this.mode = 1
        this.owner = clock
        // Each wrapped clock gets its own new gate queue.
        this.token = FrameQueue(0, 0.toByte())
    }
}
