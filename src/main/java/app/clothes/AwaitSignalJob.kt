/*
 * Runs a one-step suspending job that calls source.b once and then finishes with D_2.a, tracking
 * its step in label. m builds a fresh copy through h and starts it with n; if b returns
 * COROUTINE_SUSPENDED, n returns that marker, and a later call with label 1 completes the job.
 */
package app.clothes

import L.V1_2
import Z9.D_2

class AwaitSignalJob(
    @JvmField val source: V1_2,
    continuation: da.e_2?,
) : fa.i_2(2, continuation), oa.e_2 {
    @JvmField var label = 0

    override fun h(completion: da.e_2, value: Any?): da.e_2 {
        return AwaitSignalJob(source, completion)
    }

    override fun m(value: Any?, completion: Any?): Any? {
        val scope = value as za.y_2
        return (h(completion as da.e_2, scope) as AwaitSignalJob).n(D_2.a)
    }

    override fun n(result: Any?): Any? {
        val suspended = ea.a_2.COROUTINE_SUSPENDED
        val step = label
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.facebook.internal.y_2.b0(result)
        } else {
            com.facebook.internal.y_2.b0(result)
            label = 1
            if (source.b(this) === suspended) {
                return suspended
            }
        }
        return D_2.a
    }
}
