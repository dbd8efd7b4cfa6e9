/*
 * Mirrors the server's clothes list into the local database. It fetches one page on the IO
 * dispatcher, then deletes locally stored server clothes whose ids the server no longer returns.
 * It then inserts an entity for every item the server returned. It returns true only when the
 * fetch succeeds; any other result leaves local data untouched and returns false.
 */
package app.repository

import app.clothes.entity.ClotheEntity
import app.network.api.SuccessResult
import app.util.Logger2
import app.util.orFalse
import app.util.withIO
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.toClothType
import com.calvoza.telrevel.data.remote.network.response.SampleClotheResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

suspend fun CoroutineScope.clothesSync(repository: AppRepository): Boolean {
    // A non-positive configured page size falls back to 1000, so 0 gives 1000 and 50 gives 50.
    val limit = repository.remoteConfig.getClotheFilterUrlConfig().pageSize.takeIf {
        it > 0
    } ?:1000
    Logger2.log("ApiCall: getClothes")
    val result = withIO { clothesPageFetcher(repository,  limit) }
    if (result is SuccessResult) {
        val clothesOnServer  : List<SampleClotheResponse> = result.data.clothes
        val clothesOnServer_ids: Set<String?> = clothesOnServer.map { it.id }.toSet()
        // first() reads one current snapshot of the stored server rows instead of collecting the
        // flow indefinitely.
        val clothesOnLocal: List<ClotheEntity> = repository.clotheDao.fetchServerClothe().first()
        val clothesOnLocal_ids : Set<String?> = clothesOnLocal.map { it.clotheId }.toSet()
        // Server clothes stored locally that the server no longer returns
        val clothesOnLocal_deleteIds = clothesOnLocal_ids.minus(clothesOnServer_ids)
        // Skips the DAO call when no local id is stale.
        if (clothesOnLocal_deleteIds.isNotEmpty()) repository.clotheDao.deleteClotheByIds(clothesOnLocal_deleteIds)
        val currentTimeMillis: Long = System.currentTimeMillis()
        // Both timestamp arguments are T minus the index, so items 0, 1 and 2 get T, T-1 and T-2:
        // distinct values that descend in server order.
        val newClotheEntities = clothesOnServer .mapIndexed { savingIndex: Int, clothesModel: SampleClotheResponse ->
            ClotheEntity(
                currentTimeMillis - savingIndex,
                currentTimeMillis - savingIndex,
                clothesModel.isFeatured.orFalse(),
                clothesModel.id,
                clothesModel.url,
                clothesModel.thumbnailUrl ?: "",
                clothesModel.imageID,
                SourceType.Companion.fromType(clothesModel.sourceType).toClothType().value,
                SourceType.Companion.fromType(clothesModel.sourceType).type,
                clothesModel.gender,
                clothesModel.occasion,
                clothesModel.category,
                clothesModel.national,
                clothesModel.colors?.toSet(),
                clothesModel.seasons?.toSet(),
                isServerData = true
            )
        }
        // Every returned item is inserted, including those already stored locally.
        repository.clotheDao.insertAll(newClotheEntities)
        return true
    }
    return false
}
