/*
 * Brings target in line with selectedIndex by calling H_2.c with the selected page when target.h()
 * differs from it. If they already match, n returns D_2.a at once without suspending, and label
 * stays 0.
 */
package app.clothes

import C.H_2
import Z9.D_2
import androidx.compose.runtime.ParcelableSnapshotMutableIntState

class SyncSelectionJob(
    @JvmField val target: C.e_2,
    @JvmField val selectedIndex: ParcelableSnapshotMutableIntState,
    continuation: da.e_2?,
) : fa.i_2(2, continuation), oa.e_2 {
    @JvmField var label = 0

    override fun h(completion: da.e_2, value: Any?): da.e_2 {
        return SyncSelectionJob(target, selectedIndex, completion)
    }

    override fun m(value: Any?, completion: Any?): Any? {
        val scope = value as za.y_2
        return (h(completion as da.e_2, scope) as SyncSelectionJob).n(D_2.a)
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
            val index = selectedIndex
            val current = index.j()
            val pager = target
            // Move the pager only when it isn't already on the selected index.
            if (current != pager.h()) {
                // The index is read again here rather than reusing current. For example, with 2
                // selected and the pager at 0, c is called with page 2.
                val page = index.j()
                label = 1
                // If c suspends, n returns the marker; the resume arrives with label 1 and only
                // finishes.
                if (H_2.c(pager, page, this) === suspended) {
                    return suspended
                }
            }
        }
        return D_2.a
    }
}
