package app.ui.common

import A.A_2
import Ca.N_2
import Ca.X_2
import K8.p0_2
import K8.q0_2
import S8.i0_2
import com.facebook.internal.y_2

class UserViewModel(
	userRepository: i0_2,
	@JvmField val dataStore: p0_2,
): I8.a_2(userRepository) {
	@JvmField
	val flagState: X_2

	init {
		val dataFlow = ((q0_2.a(dataStore.a) as A_2).x as z1.i_2).i()
		// Reads false until the flow emits its first value.
		flagState = y_2.a0(this, N_2(dataFlow, 22), java.lang.Boolean.FALSE)
	}
}
