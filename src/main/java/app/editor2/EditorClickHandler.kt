/*
 * Runs one editor action per click, chosen by handlerKind, against the given FittingRoomViewModel.
 * Kinds 0 and 3 launch coroutines in viewModelScope, and kinds 1 and 2 reset messageState. Kinds 4
 * and 6 clear the dialog, kind 5 reloads content, and 7, 8 and any other value dismiss.
 */
package app.editor2

import androidx.lifecycle.viewModelScope
import app.telrevel.ui.logEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Click callbacks of the editor screen; [handlerKind] selects the action run on [viewModel].
 */
class EditorClickHandler(
    @JvmField val viewModel: FittingRoomViewModel,
    @JvmField val handlerKind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (handlerKind) {
            0 -> {
                val step = GuideStep.GeneratingButton
                val viewModel = this.viewModel
                // The guide step coroutine runs in viewModelScope, so it is cancelled when the
                // view model is cleared.
                viewModel.viewModelScope.launch(block = GuideDelayCoroutine(step, viewModel, null))
            }
            1 -> {
                val viewModel = this.viewModel
                viewModel.messageState.update { NoMessage }
            }
            2 -> {
                val viewModel = this.viewModel
                viewModel.messageState.update { NoMessage }
            }
            3 -> {
                val viewModel = this.viewModel
                viewModel.viewModelScope.launch(block = LoadDataCoroutine(viewModel, null))
            }
            4 -> viewModel.clearDialog()
            5 -> {
                viewModel.loadContent()
                // The retry event is logged only after loadContent has returned.
                logEvent("EDITOR_GENERATING_FAILED_CLICK_RETRY")
            }
            6 -> {
                viewModel.clearDialog()
                logEvent("EDITOR_GENERATING_FAILED_CLICK_CLOSE")
            }
            7 -> viewModel.dismiss()
            8 -> viewModel.dismiss()
            else -> viewModel.dismiss()
        }
    }
}
