/*
 * Mirrors the server's sample model list into the local portrait table. It fetches on the IO
 * dispatcher, reads the stored server-data rows, deletes those the API no longer returns, then
 * writes every returned model as a server-data portrait. When the call does not return a
 * SuccessResult, it returns false and leaves the database untouched.
 */
package app.repository

import androidx.room.CoroutinesRoom as WithContext
import androidx.room.RoomSQLiteQuery as RoomQuery
import app.clothe.dao.ClotheDaoCallable as DaoCallable
import dao.PortraitDaoCallable as QueryCallable
import app.clothes.entity.PortraitEntity
import app.logging.Logger
import app.network.api.SuccessResult
import app.network.api.safeApiCall
import app.util.withIO
import kotlinx.coroutines.flow.first

internal suspend fun AppRepository.syncPortraits(): Boolean {
    Logger.instance.debug("ApiCall: getModels")

    val result = withIO { safeApiCall { apiService.getSampleModels() } }
    if (result !is SuccessResult) return false

    val serverIds = result.data.map { r -> r.id }.toSet()

    val dao = portraitDao
    // Only rows flagged is_server_data = 1 are read, so the obsolete set can never contain
    // portraits the user added.
    val query = RoomQuery.acquire("SELECT * FROM portrait WHERE is_server_data = 1", 0)
    val localEntities =
        WithContext.createFlow(dao.db, false, arrayOf("portrait"), QueryCallable(dao, query, 0)).first()
            as List<PortraitEntity>
    val localIds = localEntities.map { it.id }.toSet()

    // Remove stored server portraits that the API no longer returns
    val obsolete = localIds - serverIds
    if (obsolete.isNotEmpty()) {
        WithContext.execute(dao.db, true, DaoCallable(7, dao, obsolete))
    }

    // Earlier items get later timestamps so the server order is kept
    val now = System.currentTimeMillis()
    // With now = 1000 and three models, createdAt and updatedAt become 1000, 999 and 998.
    val entities =
        result.data.mapIndexed { index, response ->
            PortraitEntity(
                id = response.id,
                uri = response.url,
                thumbnailUri = response.thumbnailUrl,
                isGood = true,
                imageId = response.imageID,
                isServerData = true,
                gender = response.gender,
                createdAt = now - index,
                updatedAt = now - index,
            )
        }
    WithContext.execute(dao.db, true, DaoCallable(8, dao, entities))
    return true
}
