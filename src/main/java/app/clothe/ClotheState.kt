package app.clothe

import app.dialog.PickerWarningState
import com.calvoza.telrevel.data.model.Clothe

/**
 * Where preparing an imported clothe stands: not started, running, refused with a warning, done,
 * or done but not recognised as a clothe (the user is asked to confirm).
 */
sealed class ClotheState

object InitialState : ClotheState()

object LoadingState : ClotheState()

data class FailedState(val warning: PickerWarningState) : ClotheState()

data class SuccessState(val clothe: Clothe) : ClotheState()

data class UnclearState(val clothe: Clothe) : ClotheState()
