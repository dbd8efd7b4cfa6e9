/*
 * Gives Flow and suspend access to the portrait table. Reads run PortraitDaoCallable through
 * CoroutinesRoom. upsert, updateWithEvent and delete go through ClotheDaoCallable, which casts
 * self back to this class and reads __db and upsertAdapter.
 */
package app.clothe.dao

import androidx.room.util.createCancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import app.adapter.DaoInsertAdapter
import app.clothe.dao.EntityWriteAdapter as EntityDeleteAdapter
import app.clothes.entity.PortraitEntity
import dao.PortraitDaoCallable
import kotlinx.coroutines.flow.Flow
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl

/**
 * Room data access for the `portrait` table.
 */
class PortraitDao(public val __db: TelreVelDatabase_Impl) {
    public val deleteAdapter: EntityDeleteAdapter = EntityDeleteAdapter(__db, 4)

    public val upsertAdapter: EntityUpsertionAdapter<Any>

    init {
        // EntityUpsertionAdapter takes the insertion adapter first and the update adapter second,
        // so the EntityWriteAdapter built with 5 fills the update role.
        this.upsertAdapter = EntityUpsertionAdapter(DaoInsertAdapter(__db, 9),
                EntityDeleteAdapter(__db, 5))
    }

    @JvmField
    public val database: TelreVelDatabase_Impl = __db

    public val db: TelreVelDatabase_Impl
        get() = __db

    /** The user's own portraits, newest first, at most [limit] of them. */
    public fun observeNonServerPortraits(limit: Int): Flow<List<PortraitEntity>> {
        val _sql: String = "SELECT * FROM portrait WHERE is_server_data = 0 ORDER BY created_at DESC LIMIT ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        // SQLite treats a negative LIMIT as no limit and a LIMIT of 0 as an empty result.
        _statement.bindLong(1, limit.toLong())
        // The list is re-queried whenever the portrait table changes.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("portrait"), PortraitDaoCallable(this, _statement, 0)) as Flow<List<PortraitEntity>>
    }

    public suspend fun getPortraitById(id: String): PortraitEntity? {
        val _sql: String = "SELECT * FROM portrait WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, id)
        val _cancellationSignal = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, PortraitDaoCallable(this, _statement, 5)) as PortraitEntity?
    }

    public suspend fun upsert(portrait: PortraitEntity) {
        // upsert and updateWithEvent both wrap the portrait in a one-element list and reach the
        // last branch of ClotheDaoCallable through code 8.
        CoroutinesRoom.execute(__db, true, ClotheDaoCallable(8, this, arrayListOf(portrait)))
    }

    public suspend fun updateWithEvent(portrait: PortraitEntity) {
        CoroutinesRoom.execute(__db, true, ClotheDaoCallable(8, this, arrayListOf(portrait)))
    }

    public suspend fun delete(portrait: PortraitEntity) {
        // Only the id is used, so the row with that id is deleted whatever the other fields of the
        // passed entity hold.
        CoroutinesRoom.execute(__db, true, ClotheDaoCallable(7, this, setOf(portrait.id)))
    }
}
