/*
 * Wraps a continuation so that one result can be delivered either before the caller decides to
 * suspend or after. The volatile result field moves, by compare-and-set in getOrThrowResult and
 * resumeWith, from UNDECIDED either to a stored result or to COROUTINE_SUSPENDED and then RESUMED.
 * Whichever side changes the field first decides the path. The value is either returned directly
 * to the caller or passed on to the delegate.
 */
package coroutines

import frames.CoroutineStackFrame
import intrinsics.CoroutineSingletons
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SafeContinuation<in T> internal constructor(
    private val delegate: Continuation<T>,
    initialResult: Any?
) : Continuation<T>,
    CoroutineStackFrame {

    constructor(delegate: Continuation<T>) :
        this(
            delegate = delegate,
            initialResult = CoroutineSingletons.UNDECIDED
        )

    @Volatile
    private var result: Any? = initialResult


    @Suppress("IMPLICIT_CAST_TO_ANY")
    @PublishedApi
    internal fun getOrThrowResult(): Any? {
        var result: Any? = this.result
        if (result === CoroutineSingletons.UNDECIDED) {
            // Claims the undecided slot for suspension; if resumeWith got there first, the
            // compare-and-set fails and the stored value is read again.
            if (RESULT_UPDATER.compareAndSet(
                    this,
                    CoroutineSingletons.UNDECIDED,
                    CoroutineSingletons.COROUTINE_SUSPENDED
                )
            ) return CoroutineSingletons.COROUTINE_SUSPENDED
            result = this.result // reread volatile var
        }
        return when {
            result === CoroutineSingletons.RESUMED -> CoroutineSingletons.COROUTINE_SUSPENDED // already called continuation, indicate COROUTINE_SUSPENDED upstream
            result is Result<*> -> result.getOrThrow() // stored result: its value, or its failure rethrown
            else -> result // either COROUTINE_SUSPENDED or data
        }
    }

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame


    override val context: CoroutineContext
        get() = delegate.context


    override fun toString(): String =
        "SafeContinuation for $delegate"

    companion object {
        /**
         * The field name given here must match the volatile result property, or newUpdater throws
         * when the companion is initialized.
         */
        private val RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater<SafeContinuation<*>, Any?>(
            SafeContinuation::class.java, Any::class.java, "result"
        )
    }

    override fun resumeWith(result: Result<T>) {
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            when {
                // A resume that comes before the caller checks only stores the result, and
                // getOrThrowResult later returns it without involving the delegate.
                cur === CoroutineSingletons.UNDECIDED -> if (RESULT_UPDATER.compareAndSet(
                        this,
                        CoroutineSingletons.UNDECIDED,
                        result
                    )
                ) return
                // The caller has already suspended, so the result goes to the delegate exactly
                // once; any later resume finds RESUMED and throws.
                cur === CoroutineSingletons.COROUTINE_SUSPENDED -> if (RESULT_UPDATER.compareAndSet(
                        this,
                        CoroutineSingletons.COROUTINE_SUSPENDED,
                        CoroutineSingletons.RESUMED
                    )
                ) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }


}
