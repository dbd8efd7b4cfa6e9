/*
 * Gives suspend access to the input_clothe table, handing each operation to ClotheDaoCallable
 * codes 2 to 4 run through CoroutinesRoom. The callable reads this DAO's __db,
 * outfitDeleteAdapter, upsertAdapter and clotheCache directly, so they must stay public. The
 * upsert adapter pairs the input_clothe insert and update adapters.
 */
package app.clothe.dao

import androidx.room.util.createCancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import app.adapter.DaoSharedStatement
import app.clothe.dao.EntityWriteAdapter as EntityDeleteAdapter
import app.clothes.entity.InputClotheEntity
import app.converter.StringSetConverter
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl

/**
 * Room data access for the `input_clothe` table.
 */
class InputClotheDao(public val __db: TelreVelDatabase_Impl) {
    public val clotheCache: StringSetConverter = StringSetConverter(12)

    public val outfitDeleteAdapter: DaoSharedStatement

    public val upsertAdapter: EntityUpsertionAdapter<Any>

    init {
        EntityDeleteAdapter(__db, 1)
        this.outfitDeleteAdapter = DaoSharedStatement(__db, 11)
        this.upsertAdapter = EntityUpsertionAdapter(ClotheInsertAdapter(this, __db),
                ClotheUpdateAdapter(this, __db))
    }

    public val db: TelreVelDatabase_Impl
        get() = __db

    public suspend fun getInputClothe(id: String): InputClotheEntity? {
        val _sql: String = "SELECT * FROM input_clothe WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, id)
        val _cancellationSignal = createCancellationSignal()
        // Code 4 reads the first matching row and releases the statement when done.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, ClotheDaoCallable(4, this, _statement)) as InputClotheEntity?
    }

    public suspend fun deleteById(id: String) {
        CoroutinesRoom.execute(__db, true, ClotheDaoCallable(2, this, id))
    }

    public suspend fun insertAll(clothes: List<InputClotheEntity>): List<Long> {
        // The list is copied because code 3 casts its argument to ArrayList. The result has one
        // entry per entity.
        return CoroutinesRoom.execute(__db, true, ClotheDaoCallable(3, this, ArrayList(clothes))) as List<Long>
    }
}
