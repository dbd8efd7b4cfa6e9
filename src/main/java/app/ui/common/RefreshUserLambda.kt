/*
 * A suspendable block that calls ra.a_2.h with a value built from viewModel.dataStore.a and an X_2
 * holding forceRefresh, and tracks its progress in label.
 */
package app.ui.common

import K8.X_2
import K8.q0_2
import Z9.D_2
import za.y_2

class RefreshUserLambda(
	@JvmField val viewModel: UserViewModel,
	@JvmField val forceRefresh: Boolean,
	completion: da.e_2?,
) : fa.i_2(2, completion), oa.e_2 {
	@JvmField
	var label = 0

	override fun h(completion1: da.e_2?, value: Any?): da.e_2 = RefreshUserLambda(viewModel, forceRefresh, completion1)

	override fun m(o: Any?, o1: Any?): Any? {
		val scope = o as y_2
		return (h(o1 as da.e_2, scope) as RefreshUserLambda).n(D_2.a)
	}

	override fun n(result: Any?): Any? {
		val coroutineSuspended = ea.a_2.COROUTINE_SUSPENDED
		val state = label
		val unit = D_2.a
		// label 1 means the call already ran and this is a resumption; any other nonzero value
		// throws.
		if (state != 0) {
			if (state != 1) {
				throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			com.facebook.internal.y_2.b0(result)
		} else {
			com.facebook.internal.y_2.b0(result)
			label = 1
			val outcome = ra.a_2.h(q0_2.a(viewModel.dataStore.a), X_2(forceRefresh, null), this)
			// This test is equivalent to outcome === coroutineSuspended, because a non-suspended
			// outcome is replaced by unit, which never equals that marker.
			if ((if (outcome !== coroutineSuspended) unit else outcome) === coroutineSuspended) {
				return coroutineSuspended
			}
		}
		return unit
	}
}
