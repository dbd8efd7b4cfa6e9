package app.editor2

import com.calvoza.telrevel.data.model.Portrait
import dao.PortraitDaoCallable
import flows.MappedFlow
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
            portraitIdFromArgs = selectedPortrait?.getId()
        } else {
            portraitIdFromArgs = viewModel.savedStateHandle.get<String>("portrait_id")
        }

        val portraitDao = viewModel.repository.portraitDao
        // Rows with lower is_server_data come first, with the newest created_at first within each
        // group.
        val query = o3.x_2.e(0, "SELECT * FROM portrait ORDER BY is_server_data ASC, created_at DESC")
        val tables = arrayOf("portrait")
        val portraitsFlow = o3.h_2.a(portraitDao.db, false, tables, PortraitDaoCallable(portraitDao, query, 4))
        val mappedFlow = Ca.c0_2.k(MappedFlow(portraitsFlow, 3))
        val selectionFlow = Ca.T_2(mappedFlow, viewModel, portraitIdFromArgs, 1)
        Ca.c0_2.h(selectionFlow, PortraitListCollector(viewModel, null))
    }
}
