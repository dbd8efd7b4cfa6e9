/*
 * Carries out the write and single-row read work of four DAOs, chosen by an integer code. Codes 0
 * and 1 act on ClotheDao, 2 to 4 on InputClotheDao, 5 and 6 on OutfitClotheDao, and 7 plus any
 * other value on PortraitDao. Each DAO builds the callable with itself as self and hands it to
 * CoroutinesRoom. So self must be the DAO type its code casts to, and arg0 the exact type that
 * branch expects, or the cast throws ClassCastException. Every write branch wraps its statement in
 * beginTransaction, setTransactionSuccessful and endTransaction, so a throw leaves the transaction
 * unmarked and it is rolled back.
 */
package app.clothe.dao

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.converter.StringSetConverter
import app.clothes.entity.ClotheEntity
import app.clothes.entity.InputClotheEntity
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import java.util.concurrent.Callable

/**
 * A [Callable] that runs one DAO operation, picked by [id], on the DAO in [self]
 * with the argument in [arg0].
 * It is meant to be used inside the DAO classes to help with their methods implementation.
 */
@Suppress("UNCHECKED_CAST")
class ClotheDaoCallable(
    private val id: Int, private val self: Any?, private val arg0: Any?
) : Callable<Any?> {
    @Throws(Exception::class)
    override fun call(): Any? {
        when (id) {
            0 -> {
                val sb = StringBuilder()
                sb.append("DELETE FROM clothe WHERE id IN (")
                val _stringCount = (arg0 as Set<String>).size
                // appendPlaceholders writes one ? per id. For a set of three ids the SQL becomes
                // DELETE FROM clothe WHERE id IN (?,?,?), and the loop below binds indices 1 to 3;
                // an empty set yields an empty IN list.
                appendPlaceholders(sb, _stringCount)
                sb.append(")")
                val _sql = sb.toString()
                val dataSet = self as ClotheDao
                val _db = dataSet.__db
                // The statement is compiled fresh on each call because its text depends on how
                // many ids there are.
                val _stmt: SupportSQLiteStatement = _db.compileStatement(_sql)
                var _argIndex = 1
                // Bind indices start at 1 and follow the set's iteration order.
                for (_item: String in arg0) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }
                _db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    _db.setTransactionSuccessful()
                } finally {
                    _db.endTransaction()
                }
                return Unit
            }

            1 -> {
                val dataSet = self as ClotheDao
                val _db = dataSet.__db
                _db.beginTransaction()
                try {
                    // Rows are upserted one after another inside this transaction, so either all
                    // of them are written or, if one throws, none are.
                    dataSet.upsertAdapter.upsert(arg0 as ArrayList<ClotheEntity>)
                    _db.setTransactionSuccessful()
                } finally {
                    _db.endTransaction()
                }
                return Unit
            }

            2 -> {
                // Codes 2 to 4 all need self to be an InputClotheDao, whose __db, shared delete
                // statement, upsert adapter and converter are read directly.
                val dataSet = self as InputClotheDao
                val _db = dataSet.__db
                val statementHolder = dataSet.outfitDeleteAdapter
                // The shared statement comes from InputClotheDao and takes one id string at index
                // 1.
                val _stmt: SupportSQLiteStatement = statementHolder.acquire()
                _stmt.bindString(1, arg0 as String)
                // The outer finally releases the statement back to its holder even when the delete
                // or the transaction throws.
                try {
                    _db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        _db.setTransactionSuccessful()
                    } finally {
                        _db.endTransaction()
                    }
                } finally {
                    statementHolder.release(_stmt)
                }
                return Unit
            }

            3 -> {
                val dataSet = self as InputClotheDao
                val _db = dataSet.__db
                _db.beginTransaction()
                try {
                    // The result holds one entry per entity, in list order.
                    val ids = dataSet.upsertAdapter.upsertAndReturnIdsList(arg0 as ArrayList<InputClotheEntity>)
                    _db.setTransactionSuccessful()
                    // Returning inside try still runs the finally, so endTransaction commits after
                    // the success mark.
                    return ids
                } finally {
                    _db.endTransaction()
                }
            }

            4 -> {
                val dataSet = self as InputClotheDao
                val _cache: StringSetConverter = dataSet.clotheCache
                val _sql: RoomSQLiteQuery = arg0 as RoomSQLiteQuery
                // The query runs without a cancellation signal. Each column is found by name, so a
                // missing column fails fast with IllegalArgumentException.
                val _cursor: Cursor = query(dataSet.__db, _sql, false, null)
                return try {
                    val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfUri: Int = getColumnIndexOrThrow(_cursor, "uri")
                    val _cursorIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_cursor, "thumbnail_uri")
                    val _cursorIndexOfImageId: Int = getColumnIndexOrThrow(_cursor, "image_id")
                    val _cursorIndexOfClothType: Int = getColumnIndexOrThrow(_cursor, "cloth_type")
                    val _cursorIndexOfSourceType: Int = getColumnIndexOrThrow(_cursor, "source_type")
                    val _cursorIndexOfIsServerData: Int = getColumnIndexOrThrow(_cursor, "is_server_data")
                    val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_cursor, "gender")
                    val _cursorIndexOfOccasion: Int = getColumnIndexOrThrow(_cursor, "occasion")
                    val _cursorIndexOfCategory: Int = getColumnIndexOrThrow(_cursor, "category")
                    val _cursorIndexOfNational: Int = getColumnIndexOrThrow(_cursor, "national")
                    val _cursorIndexOfColors: Int = getColumnIndexOrThrow(_cursor, "colors")
                    val _cursorIndexOfSeasons: Int = getColumnIndexOrThrow(_cursor, "seasons")
                    val _cursorIndexOfIsFeature: Int = getColumnIndexOrThrow(_cursor, "is_feature")
                    val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
                    val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
                    val _result: InputClotheEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpClotheId: String
                        // Columns read into non-null String values must hold no NULL; a NULL there
                        // fails Kotlin's null check on assignment.
                        _tmpClotheId = _cursor.getString(_cursorIndexOfId)
                        val _tmpUri: String
                        _tmpUri = _cursor.getString(_cursorIndexOfUri)
                        val _tmpThumbnailUri: String
                        _tmpThumbnailUri = _cursor.getString(_cursorIndexOfThumbnailUri)
                        val _tmpImageId: String
                        _tmpImageId = _cursor.getString(_cursorIndexOfImageId)
                        val _tmpClothType: String
                        _tmpClothType = _cursor.getString(_cursorIndexOfClothType)
                        val _tmpSourceType: String
                        _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType)
                        val _tmpIsServerData: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_cursorIndexOfIsServerData)
                        // SQLite stores the flag as an integer, so any non-zero value, such as 1
                        // or 2, reads as true.
                        _tmpIsServerData = _tmp != 0
                        val _tmpGender: String?
                        if (_cursor.isNull(_cursorIndexOfGender)) {
                            _tmpGender = null
                        } else {
                            _tmpGender = _cursor.getString(_cursorIndexOfGender)
                        }
                        val _tmpOccasion: String?
                        if (_cursor.isNull(_cursorIndexOfOccasion)) {
                            _tmpOccasion = null
                        } else {
                            _tmpOccasion = _cursor.getString(_cursorIndexOfOccasion)
                        }
                        val _tmpCategory: String?
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory)
                        }
                        val _tmpNational: String?
                        if (_cursor.isNull(_cursorIndexOfNational)) {
                            _tmpNational = null
                        } else {
                            _tmpNational = _cursor.getString(_cursorIndexOfNational)
                        }
                        val _tmpColors: Set<String>?
                        val _tmp_1: String?
                        if (_cursor.isNull(_cursorIndexOfColors)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfColors)
                        }
                        // Colors and seasons are each stored as one text value and turned back
                        // into a set by the DAO's converter; a NULL column is passed on as null.
                        _tmpColors = _cache.parse(_tmp_1)
                        val _tmpSeasons: Set<String>?
                        val _tmp_2: String?
                        if (_cursor.isNull(_cursorIndexOfSeasons)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSeasons)
                        }
                        _tmpSeasons = _cache.parse(_tmp_2)
                        val _tmpIsFeature: Boolean?
                        val _tmp_3: Int?
                        if (_cursor.isNull(_cursorIndexOfIsFeature)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFeature)
                        }
                        if (_tmp_3 == null) {
                            _tmpIsFeature = null
                        } else {
                            // is_feature keeps three states: NULL gives null, 0 gives false and
                            // any other integer gives true.
                            _tmpIsFeature = _tmp_3 != 0
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt)
                        _result = InputClotheEntity(
                            clotheId = _tmpClotheId,
                            uri = _tmpUri,
                            thumbnailUri = _tmpThumbnailUri,
                            imageId = _tmpImageId,
                            clothType = _tmpClothType,
                            sourceType = _tmpSourceType,
                            isServerData = _tmpIsServerData,
                            gender = _tmpGender,
                            occasion = _tmpOccasion,
                            category = _tmpCategory,
                            national = _tmpNational,
                            colors = _tmpColors,
                            seasons = _tmpSeasons,
                            isFeature = _tmpIsFeature,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt
                        )
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // The cursor is closed and the query released even if reading throws; the
                    // caller must not use the released RoomSQLiteQuery afterwards.
                    _cursor.close()
                    _sql.release()
                }
            }

            5 -> {
                // Codes 5 and 6 read OutfitClotheDao's two insert adapters: insertAdapter for a
                // single OutfitEntity and outfitInsertAdapter for the cross-reference list.
                val dataSet = self as OutfitClotheDao
                val _db = dataSet.__db
                _db.beginTransaction()
                try {
                    val adapter = dataSet.insertAdapter
                    val entity = arg0 as OutfitEntity
                    val _stmt: SupportSQLiteStatement = adapter.acquire()
                    val insertedId: Long
                    try {
                        // The acquired statement is released in the inner finally, before the
                        // transaction is marked successful.
                        adapter.bind(_stmt, entity)
                        // executeInsert gives the rowid of the inserted row, which the method
                        // returns as a Long.
                        insertedId = _stmt.executeInsert()
                    } finally {
                        adapter.release(_stmt)
                    }
                    _db.setTransactionSuccessful()
                    return insertedId
                } finally {
                    _db.endTransaction()
                }
            }

            6 -> {
                val dataSet = self as OutfitClotheDao
                val _db = dataSet.__db
                _db.beginTransaction()
                try {
                    val adapter = dataSet.outfitInsertAdapter
                    val entities = arg0 as ArrayList<Any>
                    val _stmt: SupportSQLiteStatement = adapter.acquire()
                    try {
                        // One statement is rebound for every entity, each bind overwriting the
                        // previous values. An empty list inserts nothing and still commits.
                        for (entity in entities) {
                            adapter.bind(_stmt, entity)
                            _stmt.executeInsert()
                        }
                    } finally {
                        adapter.release(_stmt)
                    }
                    _db.setTransactionSuccessful()
                } finally {
                    _db.endTransaction()
                }
                return Unit
            }

            // Builds the same kind of variable-length IN delete as code 0, for the portrait table.
            // A single-id set, as PortraitDao.delete passes, gives IN (?).
            7 -> {
                val dataSet = self as PortraitDao
                var _stmtId: Int
                val sb = StringBuilder()
                sb.append("DELETE FROM portrait WHERE id IN (")
                val _stringCount = (arg0 as Set<String>).size
                appendPlaceholders(sb, _stringCount)
                sb.append(")")
                val _sql = sb.toString()
                val _db = dataSet.__db
                val _stmt: SupportSQLiteStatement = _db.compileStatement(_sql)
                _stmtId = 1
                for (_item: String in arg0) {
                    _stmt.bindString(_stmtId, _item)
                    _stmtId++
                }
                _db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    _db.setTransactionSuccessful()
                } finally {
                    _db.endTransaction()
                }
                return Unit
            }

            else -> {
                // Any code not matched above lands here and is treated as a portrait upsert;
                // PortraitDao passes 8.
                val dataSet = self as PortraitDao
                val _db = dataSet.__db
                _db.beginTransaction()
                try {
                    // All rows go through the upsert adapter in this one transaction, so a failing
                    // row rolls back the ones written before it.
                    dataSet.upsertAdapter.upsert(arg0 as ArrayList<Any>)
                    _db.setTransactionSuccessful()
                } finally {
                    _db.endTransaction()
                }
                return Unit
            }
        }
    }
}
