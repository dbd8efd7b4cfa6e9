/*
 * A suspending state machine: h makes a fresh instance holding the scope, m casts its arguments
 * and starts that instance through n, and n builds a handler from stateHolder with M.p_2 and hands
 * it, the scope and itself as continuation to w.W0_2.d.
 */
package app.editor2

class CollectStateCoroutine(
    @JvmField val stateHolder: O.b0_2,
    completion: da.e_2?,
) : fa.i_2(2, completion), oa.e_2 {
    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    override fun h(completion: da.e_2?, value: Any?): da.e_2 {
        val coroutine = CollectStateCoroutine(stateHolder, completion)
        coroutine.scope = value
        return coroutine
    }

    override fun m(pointerScope: Any?, completion: Any?): Any? {
        val inputScope = pointerScope as t0.D_2
        return (h(completion as da.e_2, inputScope) as CollectStateCoroutine).n(Z9.D_2.a)
    }

    override fun n(result: Any?): Any? {
        val suspended = ea.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            com.facebook.internal.y_2.b0(result)
        } else {
            com.facebook.internal.y_2.b0(result)
            val inputScope = scope as t0.D_2
            val gestureHandler = M.p_2(stateHolder, null)
            // Set before the call so that a later resume with this continuation re-enters n in
            // state 1 and returns, instead of calling w.W0_2.d a second time.
            label = 1
            if (w.W0_2.d(inputScope, null, gestureHandler, null, this, 11) === suspended) {
                return suspended
            }
        }
        return Z9.D_2.a
    }
}
