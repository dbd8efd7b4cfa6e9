/*
 * Stores outfits and their links to input clothes, and reads outfits back alone or with those
 * clothes. Inserts go through ClotheDaoCallable codes 5 and 6, using insertAdapter and
 * outfitInsertAdapter. Reads use OutfitQueryCallable and deleteById uses TimestampTask, all run
 * through CoroutinesRoom. loadClothesByOutfitIds fills caller-supplied lists, keyed by outfit id,
 * from a join of outfit_clothe_cross_ref with input_clothe. The Flow readers name the tables they
 * depend on, so Room re-runs them after writes to those tables.
 */
package app.clothe.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import app.adapter.DaoInsertAdapter
import app.clothe.dao.EntityWriteAdapter as EntityDeleteAdapter
import app.clothes.entity.OutfitClotheCrossRef
import app.clothes.entity.OutfitWithClothes
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import kotlinx.coroutines.flow.Flow
import app.adapter.DaoSharedStatement
import app.clothes.entity.InputClotheEntity
import app.converter.StringSetConverter
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl
import java.util.ArrayList

/**
 * Room data access for outfits and the input clothes linked to them.
 */
class OutfitClotheDao(public val __db: TelreVelDatabase_Impl) {
    public val clotheCache: StringSetConverter = StringSetConverter(12)

    public val insertAdapter: DaoInsertAdapter

    public val outfitInsertAdapter: DaoInsertAdapter

    @JvmField
    public val deleteAdapter: DaoSharedStatement

    init {
        // insertAdapter serves code 5 for single outfits and outfitInsertAdapter serves code 6 for
        // cross-reference lists in ClotheDaoCallable.
        this.insertAdapter = DaoInsertAdapter(__db, 7)
        this.outfitInsertAdapter = DaoInsertAdapter(__db, 8)
        EntityDeleteAdapter(__db, 2)
        EntityDeleteAdapter(__db, 3)
        this.deleteAdapter = DaoSharedStatement(__db, 12)
        DaoSharedStatement(__db, 13)
    }

    /**
     * Adds the input clothes linked to each outfit id key of [map] to that key's list,
     * querying at most 999 ids at a time.
     */
    public fun loadClothesByOutfitIds(map: LongSparseArray<ArrayList<InputClotheEntity>>) {
        val _cache: StringSetConverter = clotheCache
        // An empty map returns before any SQL is built, so no empty IN list is ever sent.
        if (map.size() == 0) {
            return
        }
        // More than 999 keys are split into chunks of at most 999, each handled by a recursive
        // call; 2500 keys run as 999, 999 and 502. This keeps the bound parameters per query at
        // 999 or fewer.
        if (map.size() > 999) {
            val _tmpInnerMap: LongSparseArray<ArrayList<InputClotheEntity>> =
                    LongSparseArray<ArrayList<InputClotheEntity>>(999)
            var _tmpIndex: Int = 0
            val _limit: Int = map.size()
            var _item: Int = 0
            while (_item < _limit) {
                // The chunk map holds the caller's own list objects, so rows added during the
                // recursive call land in the caller's lists.
                _tmpInnerMap.put(map.keyAt(_item), map.valueAt(_item))
                _item++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    loadClothesByOutfitIds(_tmpInnerMap)
                    // The chunk map is cleared and reused; this drops only its references, not the
                    // lists or their contents.
                    _tmpInnerMap.clear()
                    _tmpIndex = 0
                }
            }
            // The keys left after the last full chunk, 502 in the example above, are loaded here.
            if (_tmpIndex > 0) {
                loadClothesByOutfitIds(_tmpInnerMap)
            }
            return
        }
        val _builder: StringBuilder = StringBuilder()
        _builder.append("SELECT `input_clothe`.`id` AS `id`,`input_clothe`.`uri` AS `uri`,`input_clothe`.`thumbnail_uri` AS `thumbnail_uri`,`input_clothe`.`image_id` AS `image_id`,`input_clothe`.`cloth_type` AS `cloth_type`,`input_clothe`.`source_type` AS `source_type`,`input_clothe`.`is_server_data` AS `is_server_data`,`input_clothe`.`gender` AS `gender`,`input_clothe`.`occasion` AS `occasion`,`input_clothe`.`category` AS `category`,`input_clothe`.`national` AS `national`,`input_clothe`.`colors` AS `colors`,`input_clothe`.`seasons` AS `seasons`,`input_clothe`.`is_feature` AS `is_feature`,`input_clothe`.`created_at` AS `created_at`,`input_clothe`.`updated_at` AS `updated_at`,_junction.`outfit_id` FROM `outfit_clothe_cross_ref` AS _junction INNER JOIN `input_clothe` ON (_junction.`clothe_id` = `input_clothe`.`id`) WHERE _junction.`outfit_id` IN (")
        val _inputSize: Int = map.size()
        appendPlaceholders(_builder, _inputSize)
        _builder.append(")")
        val _sql: String = _builder.toString()
        // One bound argument per key, so for 3 keys the query has 3 placeholders.
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        var _item_1: Int = 0
        // Keys are bound as longs from index 1 in the map's index order, which for LongSparseArray
        // is ascending key order.
        while (_item_1 < map.size()) {
            val _item_2: Long = map.keyAt(_item_1)
            _stmt.bindLong(_argIndex, _item_2)
            _argIndex++
            _item_1++
        }
        // Columns are read by fixed position below, so they must stay in the order of the SELECT
        // list above.
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            while (_cursor.moveToNext()) {
                // column 16 is the junction's outfit_id
                val _tmpKey: Long = _cursor.getLong(16)
                // Each row is one link, so a clothe linked to two outfits is built twice and added
                // to both lists. Keys with no linked clothes keep their lists unchanged.
                val _tmpRelation: ArrayList<InputClotheEntity>? = map.get(_tmpKey)
                if (_tmpRelation == null) {
                    continue
                }
                val _tmpClotheId: String
                _tmpClotheId = _cursor.getString(0)
                val _tmpUri: String
                _tmpUri = _cursor.getString(1)
                val _tmpThumbnailUri: String
                _tmpThumbnailUri = _cursor.getString(2)
                val _tmpImageId: String
                _tmpImageId = _cursor.getString(3)
                val _tmpClothType: String
                _tmpClothType = _cursor.getString(4)
                val _tmpSourceType: String
                _tmpSourceType = _cursor.getString(5)
                val _tmpIsServerData: Boolean
                val _tmp: Int
                // Non-zero is_server_data reads as true.
                _tmp = _cursor.getInt(6)
                _tmpIsServerData = _tmp != 0
                val _tmpGender: String?
                if (_cursor.isNull(7)) {
                    _tmpGender = null
                } else {
                    _tmpGender = _cursor.getString(7)
                }
                val _tmpOccasion: String?
                if (_cursor.isNull(8)) {
                    _tmpOccasion = null
                } else {
                    _tmpOccasion = _cursor.getString(8)
                }
                val _tmpCategory: String?
                if (_cursor.isNull(9)) {
                    _tmpCategory = null
                } else {
                    _tmpCategory = _cursor.getString(9)
                }
                val _tmpNational: String?
                if (_cursor.isNull(10)) {
                    _tmpNational = null
                } else {
                    _tmpNational = _cursor.getString(10)
                }
                val _tmpColors: Set<String>?
                val _tmp_1: String?
                if (_cursor.isNull(11)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(11)
                }
                // Colors and seasons go back into sets through this DAO's own StringSetConverter;
                // a NULL column passes null to parse.
                _tmpColors = _cache.parse(_tmp_1)
                val _tmpSeasons: Set<String>?
                val _tmp_2: String?
                if (_cursor.isNull(12)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(12)
                }
                _tmpSeasons = _cache.parse(_tmp_2)
                val _tmpIsFeature: Boolean?
                val _tmp_3: Int?
                if (_cursor.isNull(13)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getInt(13)
                }
                if (_tmp_3 == null) {
                    _tmpIsFeature = null
                } else {
                    // NULL is_feature stays null, 0 is false and any other value true.
                    _tmpIsFeature = _tmp_3 != 0
                }
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _cursor.getLong(14)
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _cursor.getLong(15)
                val _item_3: InputClotheEntity = InputClotheEntity(clotheId = _tmpClotheId,
                        uri = _tmpUri, thumbnailUri = _tmpThumbnailUri, imageId = _tmpImageId,
                        clothType =
                        _tmpClothType, sourceType = _tmpSourceType, isServerData = _tmpIsServerData,
                        gender = _tmpGender,
                        occasion = _tmpOccasion, category = _tmpCategory, national = _tmpNational,
                        colors = _tmpColors, seasons = _tmpSeasons, isFeature = _tmpIsFeature,
                        createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt)
                _tmpRelation.add(_item_3)
            }
        } finally {
            // The cursor is closed even if building an entity throws.
            _cursor.close()
        }
    }

    @JvmField
    public val database: TelreVelDatabase_Impl = __db

    public val db: TelreVelDatabase_Impl
        get() = __db

    public suspend fun insert(outfit: OutfitEntity): Long {
        // Code 5 returns the new outfit's rowid as a Long.
        return CoroutinesRoom.execute(__db, true, ClotheDaoCallable(5, this, outfit)) as Long
    }

    public suspend fun insertCrossRefs(crossRefs: List<OutfitClotheCrossRef>) {
        // The list is copied because code 6 casts its argument to ArrayList.
        CoroutinesRoom.execute(__db, true, ClotheDaoCallable(6, this, ArrayList(crossRefs)))
    }

    public suspend fun deleteById(id: Long) {
        // TimestampTask mode 0 runs inside a write transaction.
        CoroutinesRoom.execute(__db, true, TimestampTask(this, id, 0))
    }

    public suspend fun getOutfitById(id: Long): OutfitWithClothes? {
        val _sql: String = "SELECT * FROM outfit WHERE id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, id)
        val _cancellationSignal = createCancellationSignal()
        // The read runs in a transaction, so everything OutfitQueryCallable reads sees one
        // consistent state of the database.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, OutfitQueryCallable(this, _statement, 3)) as OutfitWithClothes?
    }

    public fun getOutfitsByPortraitId(portraitId: String): Flow<List<OutfitEntity>> {
        val _sql: String = "SELECT * FROM outfit WHERE portrait_id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, portraitId)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("outfit"), OutfitQueryCallable(this, _statement, 4)) as Flow<List<OutfitEntity>>
    }

    public fun getOutfitsByClotheId(clotheId: String): Flow<List<OutfitEntity>> {
        val _sql: String = "SELECT outfit.* FROM outfit INNER JOIN outfit_clothe_cross_ref ON outfit.id = outfit_clothe_cross_ref.outfit_id WHERE outfit_clothe_cross_ref.clothe_id = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindString(1, clotheId)
        // Both tables are observed, so the list is refreshed when an outfit changes and when a
        // link is added or removed, for example by insertCrossRefs.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("outfit", "outfit_clothe_cross_ref"), OutfitQueryCallable(this, _statement, 5)) as Flow<List<OutfitEntity>>
    }
}
