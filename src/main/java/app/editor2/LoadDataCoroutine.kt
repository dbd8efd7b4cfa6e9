/*
 * A suspending state machine for FittingRoomViewModel. m casts the scope and starts a fresh
 * instance through n, which on its first run passes the flow from
 * SyncFlows.observe(viewModel.repository.source) and a SyncCollectLambda to ra.a_2.h, with itself
 * as continuation.
 */
package app.editor2

import sync.SyncCollectLambda
import sync.SyncFlows

class LoadDataCoroutine(
    @JvmField val viewModel: FittingRoomViewModel,
    completion: da.e_2?,
) : fa.i_2(2, completion), oa.e_2 {
    @JvmField
    var label = 0

    override fun h(completion: da.e_2?, value: Any?): da.e_2 {
        return LoadDataCoroutine(viewModel, completion)
    }

    override fun m(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as za.y_2
        return (h(completion as da.e_2, coroutineScope) as LoadDataCoroutine).n(Z9.D_2.a)
    }

    override fun n(result: Any?): Any? {
        val suspended = ea.a_2.COROUTINE_SUSPENDED
        val state = label
        val unit = Z9.D_2.a
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.facebook.internal.y_2.b0(result)
        } else {
            com.facebook.internal.y_2.b0(result)
            val model = viewModel
            label = 1
            val collected = ra.a_2.h(SyncFlows.observe(model.repository.source), SyncCollectLambda(2, null), this)
            // Any result that is not suspended is mapped to unit, so only COROUTINE_SUSPENDED
            // returns early. Later resumes arrive with label 1 and fall through to return unit.
            if ((if (collected !== suspended) unit else collected) === suspended) {
                return suspended
            }
        }
        return unit
    }
}
