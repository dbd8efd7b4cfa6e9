/*
 * Sits between the UI and its data sources: Room DAOs for portraits, clothes and outfits, a remote
 * API, an image file store, session preferences in DataStore, and remote config. Flows read the
 * local tables and map entities to models. Suspend writes store entities, and delete image files
 * only when no outfit still refers to them. Sample outfits and sample clothes are kept in memory
 * after the first good fetch, and portraits older than the configured validity are re-uploaded
 * while they are being observed.
 */
package app.repository

import android.content.Context
import android.net.Uri
import androidx.datastore.preferences.core.edit
import app.clothe.dao.ClotheDao
import app.clothe.dao.InputClotheDao
import app.clothe.dao.OutfitClotheDao
import app.clothe.dao.OutfitQueryCallable
import app.clothes.entity.OutfitWithClothes
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.clothe.dao.PortraitDao
import clothe.imaging.ImageSaver
import app.clothes.entity.InputClotheEntity
import app.clothes.entity.OutfitClotheCrossRef
import app.clothes.entity.PortraitEntity
import app.ui.util.toEmbeddedPortrait
import app.network.api.ApiResult
import app.network.api.TelreVelApi
import com.calvoza.telrevel.data.model.ClotheValidationResult
import app.network.api.SuccessResult
import app.repository.fetchTraditionalCostumes as fetchCostumeCatalogue
import app.remoteconfig.RemoteConfigManager
import app.session.SessionPreferences
import app.session.getDataStore2
import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.ModelValidationResult
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.toEntity
import com.calvoza.telrevel.data.model.toModel
import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse
import com.calvoza.telrevel.data.remote.network.response.SampleClotheResponse
import com.calvoza.telrevel.data.remote.network.response.SampleOutfitResponse
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.toClothe
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import timber.log.Timber

class AppRepository(
    val context: Context,
    val apiService: TelreVelApi,
    val portraitDao: PortraitDao,
    val clotheDao: ClotheDao,
    val outfitDao: OutfitClotheDao,
    private val inputClotheDao: InputClotheDao,
    val fileManager: ImageSaver,
    val dataStore: SessionPreferences,
    val remoteConfig: RemoteConfigManager
) {
    val cache = HashMap<Any?, Any>()

    /**
     * Null until a fetch returns a body; once set, fetchSampleOutfits returns it with no further
     * network call for the life of this instance.
     */
    var sampleOutfits: List<SampleOutfitResponse>? = null

    /**
     * Holds the List<Clothe> built by getSampleClothes; typed Any, so callers must cast it.
     */
    var sampleClothesCache: Any? = null

    var enabled: Boolean = false

    /**
     * distinctUntilChanged sits before refreshPortrait so an unchanged list does not start a new
     * round of uploads. A refresh upserts the portrait, and the table emits again, but the new
     * updatedAt is fresh, so the second pass returns the portrait unchanged. Portraits whose
     * refresh fails are dropped by mapNotNull.
     */
    fun observeUserPortraits(): Flow<List<Portrait>> =
        portraitDao.observeNonServerPortraits(5)
            .map { entities -> entities.map { it.toModel() } }
            .distinctUntilChanged()
            .map { portraits -> portraits.mapNotNull { refreshPortrait(it) } }
            .flowOn(Dispatchers.IO)

    /**
     * distinctUntilChanged compares the mapped model lists, so a table write that leaves every
     * model equal emits nothing.
     */
    fun observeClothes(): Flow<List<Clothe>> =
        clotheDao.observeAllClothes()
            .map { entities -> entities.map { it.toModel() } }
            .distinctUntilChanged()

    /**
     * An exception is logged and gives an empty list without caching, so the next call tries
     * again; an empty list from the server is cached like any other.
     */
    suspend fun fetchSampleOutfits(): List<SampleOutfitResponse> {
        sampleOutfits?.let { return it }

        try {
            Timber.d("ApiCall: getSampleOutfits")
            sampleOutfits = apiService.getSampleOutfits().body()
        } catch (e: Exception) {
            Timber.e(e)
        }
        return sampleOutfits ?: emptyList()
    }

    suspend fun deleteOutfit(outfit: Outfit) {
        // The outfit row is deleted first, and every later lookup still filters out outfit.id so
        // this outfit never counts as a user of its own images.
        outfitDao.deleteById(outfit.id)

        val portraitId = outfit.portrait.id
        // Kiểm tra xem portrait có còn outfit nào khác sử dụng không
        val remainingOutfitsForPortrait = outfitDao.getOutfitsByPortraitId(portraitId).first()
            .filter { it.id != outfit.id }
        // The portrait file is kept while the portrait table still has the row, because the saved
        // portrait points at the same image.
        val portraitExists = portraitDao.getPortraitById(portraitId) != null

        // Chỉ xóa ảnh portrait nếu không còn outfit nào sử dụng
        if (remainingOutfitsForPortrait.isEmpty() && !portraitExists) {
            fileManager.deleteUriFile(Uri.parse(outfit.portrait.uri))
        }

        // Kiểm tra từng clothe xem có còn outfit nào khác sử dụng không
        outfit.clothes.forEach { clothe ->
            val clotheId = clothe.id
            // For each clothe: the input_clothe row goes once no other outfit uses it, and the
            // image file goes only if, in addition, the clothe is not in the wardrobe table.
            val remainingOutfitsForClothe = outfitDao.getOutfitsByClotheId(clotheId).first()
                .filter { it.id != outfit.id }

            // Kiểm tra xem inputClothe có tồn tại không
            val inputClotheExists = inputClotheDao.getInputClothe(clotheId) != null

            // Kiểm tra xem clothe có tồn tại không
            val clotheExists = clotheDao.getClotheById(clotheId) != null

            // Chỉ xóa inputClothe nếu không còn outfit nào sử dụng
            if (remainingOutfitsForClothe.isEmpty() && inputClotheExists) {
                Timber.d("Deleting InputClotheEntity with id=$clotheId as it's no longer referenced")
                inputClotheDao.deleteById(clotheId)
            }

            // Chỉ xóa ảnh clothe nếu không còn outfit nào sử dụng
            if (remainingOutfitsForClothe.isEmpty() && !clotheExists) {
                fileManager.deleteUriFile(Uri.parse(clothe.uri))
            }
        }
    }

    /**
     * Any failure while categorizing, including I/O, becomes null for the caller.
     */
    suspend fun detectClotheCategory(uri: Uri): ClothCategoryResponse? {
        return try {
            withContext(Dispatchers.IO) {
                CategorizeImageAction(this@AppRepository, uri).categorize()
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Returns the catalogue result untyped; callers treat anything other than SuccessResult as no
     * data.
     */
    suspend fun fetchTraditionalCostumes(): Any? {
        return withContext(Dispatchers.IO) {
            fetchCostumeCatalogue()
        }
    }

    suspend fun getTraditionalCostume(id: String): TraditionalCostume? {
        // A failed fetch or a null payload gives null; otherwise the first costume whose id
        // matches, or null if none does.
        val costumes = (fetchTraditionalCostumes() as? SuccessResult<*>)?.data as List<TraditionalCostume>?
        costumes?.let {
            return it.firstOrNull { v -> v.id == id }
        }
        return null
    }

    /** The traditional-costume catalogue that the wardrobe's "our" tab is built for; empty when it can't be had. */
    suspend fun getOurCatalog(): List<TraditionalCostume> =
        (fetchTraditionalCostumes() as? SuccessResult<*>)?.data as List<TraditionalCostume>? ?: emptyList()

    /** Every outfit with its input clothes, newest first; re-read when any of the three tables changes. */
    fun observeOutfits(): Flow<List<Outfit>> {
        // The raw query takes no bind arguments (count 0), and newest rows come first by
        // created_at.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM outfit ORDER BY created_at DESC", 0)
        val tables = arrayOf("outfit_clothe_cross_ref", "input_clothe", "outfit")
        // createFlow runs the callable again whenever any of the listed tables is invalidated, so
        // adding a cross-ref or an input clothe also re-emits the outfits.
        val rows = CoroutinesRoom.createFlow(outfitDao.db, true, tables, OutfitQueryCallable(outfitDao, query, 1))
        return rows.map { outfits -> (outfits as List<OutfitWithClothes>).map { it.toModel() } }
    }

    suspend fun getOutfitById(outfitId: Long): Outfit? {
        return outfitDao.getOutfitById(outfitId)?.toModel()
    }

    // Lưu outfit
    suspend fun saveOutfit(portraitId: String, portrait: Portrait, clothes: ArrayList<Clothe>): Long {
        // The outfit is inserted first because its generated id is needed for the cross-refs;
        // portraitId is stored in resultUrl.
        val portraitEntity: EmbeddedPortrait = portrait.toEntity().toEmbeddedPortrait()
        val outfitEntity = OutfitEntity(resultUrl = portraitId, portrait = portraitEntity, createdAt = System.currentTimeMillis(), updatedAt = System.currentTimeMillis())
        val id = outfitDao.insert(outfitEntity)
        val inputClothes = clothes.map { clothe ->
            InputClotheEntity(
                clothe.createdAt,
                clothe.updatedAt,
                clothe.isFeature,
                clothe.id,
                clothe.uri,
                clothe.thumbnailUri,
                clothe.imageId,
                clothe.clothType.value,
                clothe.sourceType.type,
                clothe.gender.value,
                clothe.occasion,
                clothe.category,
                clothe.national,
                clothe.colors,
                clothe.seasons,
                clothe.isServerData
            )
        }
        // Input clothes must exist before the cross-refs that point at them are written.
        inputClotheDao.insertAll(inputClothes)
        val crossRefs = inputClothes.map { OutfitClotheCrossRef(id, it.clotheId) }
        outfitDao.insertCrossRefs(crossRefs)
        return id
    }

    suspend fun getSampleClothes(): Any {
        // A missing collectionId returns an empty list without caching. A null body caches an
        // empty list, so later calls don't retry; an exception is not cached.
        sampleClothesCache?.let { return it }
        val collectionId = remoteConfig.getSampleClothesConfig().collectionId ?: return emptyList<Clothe>()
        return try {
            val sampleResponses: List<SampleClotheResponse>? = apiService.getCollectionClothes(collectionId).body()
            sampleClothesCache = sampleResponses?.map { it.toClothe() } ?: emptyList<Clothe>()
            sampleClothesCache ?: emptyList<Clothe>()
        } catch (e: Exception) {
            Timber.e(e)
            emptyList<Clothe>()
        }
    }

    suspend fun getClotheById(clotheId: String): Clothe? {
        return clotheDao.getClotheById(clotheId)?.toModel()

    }

    suspend fun getPortraitById(portraitId: String): Portrait? {
        return portraitDao.getPortraitById(portraitId)?.toModel()
    }

    // Lưu một portrait riêng lẻ
    suspend fun savePortrait(entityId: String, localImageUri: String, isGood: Boolean, imageId: String): Portrait {
        val currentTimeMillis = System.currentTimeMillis()
        // The local uri is stored as both image and thumbnail, isServerData is false, and created
        // and updated share one timestamp, so the refresh window starts now.
        val portraitEntity = PortraitEntity(entityId, localImageUri, localImageUri, isGood, imageId, false, null, currentTimeMillis, currentTimeMillis)
        // Upsert: saving again under the same entityId replaces the earlier row.
        portraitDao.upsert(portraitEntity)
        return portraitEntity.toModel()
    }

    // Bắt đầu TryOn
    fun observeTryOn(portrait: Portrait, top: Clothe, bottom: Clothe?): Flow<Any?> = flow {
        // Progress events, then the result or EmptyEvent (genOutfitTimeout).
        genOutfitTimeout(this@AppRepository, portrait, top, bottom)
    }.onCompletion { }
        .flowOn(Dispatchers.IO)

    suspend fun saveClothe(clothe: Clothe) {
        clotheDao.upsert(clothe.toEntity())
    }

    /** A clothe whose type or filters were edited is written back (an upsert, like saveClothe). */
    suspend fun updateClothe(clothe: Clothe) {
        // Goes through updateWithEvent rather than upsert; the DAO decides what an edit triggers.
        clotheDao.updateWithEvent(clothe.toEntity())
    }

    suspend fun removeClothe(clothe: Clothe) {
        clotheDao.delete(clothe.toEntity())
        // Chỉ xóa ảnh clothe nếu không còn outfit nào sử dụng
        if (outfitDao.getOutfitsByClotheId(clothe.id).first().isEmpty()) {
            fileManager.deleteUriFile(Uri.parse(clothe.uri))
        }
    }

    // Xoá portrait
    suspend fun deletePortrait(portrait: Portrait) {
        portraitDao.delete(portrait.toEntity())
        // Chỉ xóa ảnh portrait nếu không còn outfit nào sử dụng
        if (outfitDao.getOutfitsByPortraitId(portrait.id).first().isEmpty()) {
            fileManager.deleteUriFile(Uri.parse(portrait.uri))
        }
    }

    /**
     * Validation runs on the IO dispatcher; the ApiResult is passed on without change, failures
     * included.
     */
    suspend fun uploadPortraitImage(uri: Uri): ApiResult<ModelValidationResult> {
        return withContext(Dispatchers.IO) {
            validatePortraitImage(uri)
        }
    }

    suspend fun prepareImage(uri: Uri): ApiResult<ClotheValidationResult> {
        return withContext(Dispatchers.IO) {
            validateClotheImage(uri)
        }
    }

    // Giảm số lượt upload đang chờ đi 1 (không xuống dưới 0)
    private suspend fun decreasePendingUploadCount() {
        // Reads the current count (a missing key counts as 0) and writes count - 1 only if it is
        // positive, so 3 becomes 2 and 0 stays 0.
        val count = dataStore.context.getDataStore2().data
            .map { preferences -> preferences[SessionPreferences.PENDING_UPLOAD_COUNT] ?: 0 }
            .first()
        if (count > 0) {
            dataStore.context.getDataStore2().edit { preferences ->
                preferences[SessionPreferences.PENDING_UPLOAD_COUNT] = count - 1
            }
        }
    }

    // Upload lại ảnh portrait khi imageId trên server đã quá hạn
    suspend fun refreshPortrait(portrait: Portrait): Portrait? {
        // The validity window comes from remote config and defaults to 24 hours. For example, with
        // 24 hours and updatedAt 25 hours ago, isTooOld is true and the image is uploaded again.
        val config = remoteConfig.getConfig()
        val validHours = config.tryOnInputValidDurationInHour ?: 24L
        val isTooOld = System.currentTimeMillis() - portrait.updatedAt > TimeUnit.HOURS.toMillis(validHours)

        val portraitUri = Uri.parse(portrait.uri)

        // Server portraits and portraits still inside the window are returned as they are, with no
        // network call.
        if (portrait.isServerData || !isTooOld || portraitUri == null) return portrait

        Timber.d("AppRepository: re-upload portrait image")
        return when (val result = uploadPortraitImage(portraitUri)) {
            is SuccessResult<*> -> {
                // A success without an imageId counts as failure. On success the new imageId and
                // timestamp are persisted; any failure gives null.
                val newImageId = (result.data as ModelValidationResult?)?.imageId ?: return null
                val updatedPortrait = portrait.copy(
                    imageId = newImageId,
                    updatedAt = System.currentTimeMillis(),
                )
                portraitDao.upsert(updatedPortrait.toEntity())
                updatedPortrait
            }
            else -> null
        }
    }

    /** Waits until no upload is pending (the session's PENDING_UPLOAD_COUNT is back to 0). */
    suspend fun waitForPendingUploads() {
        // Suspends until the first preferences snapshot whose count is 0 or less; with no count
        // stored it returns at once.
        dataStore.context.getDataStore2().data
            .first { preferences -> (preferences[SessionPreferences.PENDING_UPLOAD_COUNT] ?: 0) <= 0 }
    }

    /** The try-on of a traditional costume: progress, then the result or EmptyEvent. */
    fun observeTraditionalCostumeTryOn(portrait: Portrait, costume: TraditionalCostume): Flow<Any?> =
        portraitTryOn(portrait, this, costume).flowOn(Dispatchers.IO)
}
