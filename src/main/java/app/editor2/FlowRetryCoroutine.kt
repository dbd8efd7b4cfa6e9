/*
 * Suspend callable that passes the flow collector to w.W0_2.d together with block and onFailure.
 * Each is wrapped in CallbackAdapter mode 0 or 1, which casts its argument to Offset? and then
 * runs the action.
 */
package app.editor2

class FlowRetryCoroutine(
    private val block : () -> Unit,
    private val onFailure : () -> Unit,
) {
    suspend operator fun invoke(flowCollector : t0.D_2) {
        w.W0_2.d(
            flowCollector,
            CallbackAdapter(block, 0),
            null,
            CallbackAdapter(onFailure, 1),
        )
    }
}
