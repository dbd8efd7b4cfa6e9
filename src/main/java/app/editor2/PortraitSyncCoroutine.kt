/*
 * Checks whether any portrait row has is_server_data = 0. Only when none does, it syncs portraits
 * through the repository on the IO dispatcher.
 */
package app.editor2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.repository.syncPortraits
import dao.PortraitDaoCallable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

private suspend fun FittingRoomViewModel.portraitSync() {
    val portraitDao = repository.portraitDao
    val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) > 0 FROM portrait WHERE is_server_data = 0", 0)
    val tables = arrayOf("portrait")
    // first() takes the query's first emission and then cancels the flow, so the table is read
    // once rather than observed.
    val hasLocal = CoroutinesRoom
        .createFlow(portraitDao.db, false, tables, PortraitDaoCallable(portraitDao, query, 6))
        .distinctUntilChanged()
        .first() as Boolean
    if (!hasLocal) {
        withContext(Dispatchers.IO) {
            repository.syncPortraits()
        }
    }
}
