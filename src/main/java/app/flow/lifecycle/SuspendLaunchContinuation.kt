/*
 * Passes state to owner.l along with a block. That block calls loadOrCollect with biggerContext,
 * flow and value.
 */
package app.flow.lifecycle

import androidx.lifecycle.l
import androidx.lifecycle.p_2
import androidx.lifecycle.q_2
import app.coroutines.FlowSource
import kotlin.coroutines.CoroutineContext
import runtime.Payload

suspend fun suspendLaunch(
    owner: q_2,
    state: p_2,
    biggerContext: CoroutineContext,
    flow: FlowSource,
    value: Payload,
) {
    owner.l(state) {
        loadOrCollect(context = biggerContext, flow = flow, value = value)
    }
}
