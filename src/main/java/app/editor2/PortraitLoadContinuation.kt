package app.editor2

import com.calvoza.telrevel.data.model.Portrait
import app.repository.observePortraits
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the stored portraits and forwards them to the view model,
 * keeping track of the portrait that should stay selected.
 */
class PortraitLoadContinuation(
    private val viewModel: FittingRoomViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val portraitIdFromArgs: String?
        if (viewModel.savedStateHandle.get<Long>("outfit_id") != null) {
            val selectedPortrait: Portrait? = (viewModel.uiStateView.value as PortraitUiState).selectedPortrait
            portraitIdFromArgs = selectedPortrait?.id
        } else {
            portraitIdFromArgs = viewModel.savedStateHandle.get<String>("portrait_id")
        }

        // Rows with lower is_server_data come first, with the newest created_at first within each
        // group.
        viewModel.repository.observePortraits().collect { mergePortraits(viewModel, it) }
    }
}
