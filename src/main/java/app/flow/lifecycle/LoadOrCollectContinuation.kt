/*
 * With EmptyCoroutineContext, value is emitted on flow at once, tagged 2. Any other context is
 * switched to first, and the value is emitted through resumeLambda, tagged 3.
 */
package app.flow.lifecycle

import app.coroutines.FlowSource
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import runtime.Emission
import runtime.Payload

suspend fun CoroutineScope.loadOrCollect(context: CoroutineContext, flow: FlowSource, value: Payload) {
    when (context) {
        EmptyCoroutineContext -> flow.emit(
            Emission(value, 2)
        )

        else -> withContext(context) {
            resumeLambda(flow = flow, value = value)
        }
    }
}
