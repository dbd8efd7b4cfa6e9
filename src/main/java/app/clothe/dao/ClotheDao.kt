/*
 * Gives coroutine and Flow access to the clothe table on one database instance. Reads go through
 * CoroutinesRoom with ClothItemQuery callables, and the Flow readers re-run whenever Room marks
 * the clothe table changed. Writes run with the write flag set, through either WriteTask or
 * ClotheDaoCallable; ClotheDaoCallable reaches back into this object for __db and upsertAdapter.
 * The upsert adapter pairs the clothe insert and update adapters, and both read clotheCache when
 * binding the colors and seasons sets.
 */
package app.clothe.dao

import androidx.room.util.createCancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import app.clothe.dao.EntityWriteAdapter as EntityDeleteAdapter
import app.clothes.entity.ClotheEntity
import app.converter.StringSetConverter
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl
import kotlinx.coroutines.flow.Flow

/**
 * Room data access for the `clothe` table.
 */
class ClotheDao(public val __db: TelreVelDatabase_Impl) {
    public val clotheCache: StringSetConverter = StringSetConverter(12)

    @JvmField
    public val deleteAdapter: EntityDeleteAdapter = EntityDeleteAdapter(__db, 0)

    @JvmField
    public val upsertAdapter: EntityUpsertionAdapter<Any>

    init {
        // Both adapters get this DAO, which selects their clothe variant. The upsert pairing tries
        // the insert first and falls back to the update when the insert hits a unique-key
        // conflict.
        this.upsertAdapter = EntityUpsertionAdapter(ClotheInsertAdapter(this, __db),
                ClotheUpdateAdapter(this, __db))
    }

    /** The same database under the names the repositories and the Java tasks use. */
    @JvmField
    public val database: TelreVelDatabase_Impl = __db

    public val db: TelreVelDatabase_Impl
        get() = __db

    /** The converter under the name ClothItemQuery reads. */
    @JvmField
    public val queryCache: StringSetConverter = clotheCache

    public fun observeAllClothes(): Flow<List<ClotheEntity>> {
        val _sql: String = "SELECT * FROM clothe ORDER BY created_at DESC"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Room re-runs the query and emits a new list each time the clothe table changes. The
        // created_at DESC order puts the newest rows first.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("clothe"), ClothItemQuery(this, _statement, 0)) as Flow<List<ClotheEntity>>
    }

    public fun fetchServerClothe(): Flow<List<ClotheEntity>> {
        val _sql: String = "SELECT * FROM clothe WHERE is_server_data = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("clothe"), ClothItemQuery(this, _statement, 1)) as Flow<List<ClotheEntity>>
    }

    public suspend fun getClotheById(id: String): ClotheEntity? {
        val _sql: String = "SELECT * FROM clothe WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, id)
        // The signal lets a cancelled coroutine cancel the running query.
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, ClothItemQuery(this, _statement, 6)) as ClotheEntity?
    }

    public suspend fun upsert(clothe: ClotheEntity) {
        // upsert and updateWithEvent run the same WriteTask mode inside a write transaction.
        CoroutinesRoom.execute(__db, true, WriteTask(this, clothe, 1))
    }

    public suspend fun updateWithEvent(clothe: ClotheEntity) {
        CoroutinesRoom.execute(__db, true, WriteTask(this, clothe, 1))
    }

    public suspend fun delete(clothe: ClotheEntity) {
        CoroutinesRoom.execute(__db, true, WriteTask(this, clothe, 0))
    }

    public suspend fun deleteClotheByIds(ids: Set<String?>) {
        CoroutinesRoom.execute(__db, true, ClotheDaoCallable(0, this, ids))
    }

    public suspend fun insertAll(clothes: List<ClotheEntity>) {
        // The list is copied because code 1 of ClotheDaoCallable casts its argument to ArrayList;
        // any other List type would fail that cast.
        CoroutinesRoom.execute(__db, true, ClotheDaoCallable(1, this, ArrayList(clothes)))
    }
}
