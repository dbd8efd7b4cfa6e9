/*
 * Performs the same steps as SetLabelJob: it sets titleState to item.id, moves label to 1, and
 * waits once on repository.b before completing with D_2.a.
 */
package app.clothes

import L.V1_2
import O.b0_2
import Z9.D_2
import app.editor2.ClotheEntry

class SetTitleJob(
    @JvmField val item: ClotheEntry,
    @JvmField val repository: V1_2,
    @JvmField val titleState: b0_2,
    continuation: da.e_2?,
) : fa.i_2(2, continuation), oa.e_2 {
    @JvmField var label = 0

    /**
     * h copies item, repository and titleState into a new job bound to completion; label starts at
     * 0 there, so the copy runs from the first step.
     */
    override fun h(completion: da.e_2, value: Any?): da.e_2 {
        val source = repository
        val state = titleState
        return SetTitleJob(item, source, state, completion)
    }

    override fun m(value: Any?, completion: Any?): Any? {
        val scope = value as za.y_2
        return (h(completion as da.e_2, scope) as SetTitleJob).n(D_2.a)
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
            val id = item.id
            titleState.setValue(id)
            label = 1
            if (repository.b(this) === suspended) {
                return suspended
            }
        }
        return D_2.a
    }
}
