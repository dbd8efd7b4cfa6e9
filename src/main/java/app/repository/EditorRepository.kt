package app.repository

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.clothes.entity.PortraitEntity
import app.editor2.OccasionMenuItem
import app.session.SessionPreferences
import app.session.dataStore
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.toModel
import dao.PortraitDaoCallable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

// The repository calls of the editor (FittingRoomViewModel) that AppRepository does not declare.

/** Every stored portrait, the user's own first, newest first within each group. */
@Suppress("UNCHECKED_CAST")
fun AppRepository.observePortraits(): Flow<List<Portrait>> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM portrait ORDER BY is_server_data ASC, created_at DESC", 0)
    return CoroutinesRoom.createFlow(portraitDao.db, false, arrayOf("portrait"), PortraitDaoCallable(portraitDao, query, 4))
        .map { rows -> (rows as List<PortraitEntity>).map { it.toModel() } }
        .distinctUntilChanged()
}

/** The occasions of the user's own clothes, with how many clothes each has. */
fun AppRepository.observeOccasions(): Flow<List<OccasionMenuItem>> =
    observeClothes().map { clothes ->
        clothes.filter { !it.isServerData && !it.occasion.isNullOrEmpty() }
            .groupBy { it.occasion!! }
            .map { (id, list) -> OccasionMenuItem(Occasion(id, id, "", false, false, false), list.size) }
    }

/** Fetches the catalogue the editor lists again (costumes and the sample clothes). */
suspend fun AppRepository.refresh() {
    fetchTraditionalCostumes()
    getSampleClothes()
}

/** Counts a tap on an occasion chip (kept in the preferences store, one counter per occasion). */
suspend fun AppRepository.recordOccasionClick(occasionId: String) {
    val key = intPreferencesKey("occasion_click_count_$occasionId")
    dataStore.appContext.dataStore.edit { it[key] = (it[key] ?: 0) + 1 }
}

private val lastClickedOccasionIdKey = stringPreferencesKey("last_clicked_occasion_id")

suspend fun SessionPreferences.updateLastClickedOccasionId(occasionId: String) {
    appContext.dataStore.edit { it[lastClickedOccasionIdKey] = occasionId }
}

suspend fun SessionPreferences.lastClickedOccasionId(): String? =
    appContext.dataStore.data.map { it[lastClickedOccasionIdKey] }.first()

/** The id of the try-on task the editor's generation is running, while it runs. */
var AppRepository.runningTaskId: String?
    get() = cache["editor_task_id"] as String?
    set(value) { if (value == null) cache.remove("editor_task_id") else cache["editor_task_id"] = value }

/**
 * Starts a generation: waits until the inputs being uploaded are stored and answers the running
 * task's id (null while none has been created).
 */
suspend fun AppRepository.startSearch(): String? {
    waitForPendingUploads()
    return runningTaskId
}

/** Deletes the running try-on task on the server. */
suspend fun AppRepository.cancelSearch() {
    val taskId = runningTaskId ?: return
    runningTaskId = null
    try {
        apiService.deleteTask(taskId)
    } catch (e: Exception) {
        Timber.e(e)
    }
}
