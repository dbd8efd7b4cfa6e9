/*
 * Emits value on flow as an Emission tagged 3, staying in the caller's context.
 */
package app.flow.lifecycle

import app.coroutines.FlowSource
import kotlinx.coroutines.CoroutineScope
import runtime.Emission
import runtime.Payload

suspend fun CoroutineScope.resumeLambda(flow: FlowSource, value: Payload) = flow.emit(
    Emission(value, 3)
)
