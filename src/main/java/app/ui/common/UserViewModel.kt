/*
 * Exposes dataStore.isWatermarkEnabled as flagState, a StateFlow built by stateInScope with false
 * passed as its second argument.
 */
package app.ui.common

import app.coroutines.BaseViewModel
import app.coroutines.stateInScope
import app.repository.OutfitRepository as i0_2
import app.session.SessionPreferences as p0_2
import kotlinx.coroutines.flow.StateFlow

class UserViewModel(
	userRepository: i0_2,
	@JvmField val dataStore: p0_2,
): BaseViewModel(userRepository) {
	@JvmField
	val flagState: StateFlow<Boolean>

	init {
		// The watermark setting that RefreshUserLambda writes.
		val dataFlow = dataStore.isWatermarkEnabled
		flagState = stateInScope(dataFlow, false)
	}
}
