/*
 * Binds ClotheEntity or InputClotheEntity values into a plain INSERT, so Room's
 * EntityInsertionAdapter can reuse one compiled statement. The two public constructors fix classId
 * to 0 with a ClotheDao or 1 with an InputClotheDao. That keeps the casts of entity and dataSet in
 * bind consistent with createQuery. The DAO is read only for its StringSetConverter when writing
 * the colors and seasons sets. ClotheDao and InputClotheDao pair this adapter with
 * ClotheUpdateAdapter inside an EntityUpsertionAdapter.
 */
package app.clothe.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.clothes.entity.ClotheEntity
import app.clothes.entity.InputClotheEntity
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl

/**
 * Insert adapter for the `clothe` and `input_clothe` tables. The owning DAO is passed
 * alongside the `classId` that selects which table (and which entity) is written.
 */
class ClotheInsertAdapter private constructor(private val classId: Int, private val dataSet: Any, databaseContext: TelreVelDatabase_Impl) : EntityInsertionAdapter<Any>(databaseContext) {
    constructor(dataSet: ClotheDao, db: TelreVelDatabase_Impl) : this(classId = 0, dataSet = dataSet, databaseContext = db)

    constructor(dataSet: InputClotheDao, db: TelreVelDatabase_Impl) : this(classId = 1, dataSet = dataSet, databaseContext = db)

    /**
     * The two statements list the same columns in different orders. clothe has created_at and
     * updated_at at positions 8 and 9, input_clothe at 15 and 16, and bind must follow each order
     * exactly.
     */
    override fun createQuery(): String = when (classId) {
        // No conflict clause is given, so an insert that breaks a unique constraint throws, and
        // the upsert adapter answers such a failure by running the update.
        0 -> "INSERT INTO `clothe` (`id`,`uri`,`thumbnail_uri`,`image_id`,`cloth_type`,`source_type`,`is_server_data`,`created_at`,`updated_at`,`gender`,`occasion`,`category`,`national`,`colors`,`seasons`,`is_feature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT INTO `input_clothe` (`id`,`uri`,`thumbnail_uri`,`image_id`,`cloth_type`,`source_type`,`is_server_data`,`gender`,`occasion`,`category`,`national`,`colors`,`seasons`,`is_feature`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Indices are 1-based and must match the column list of createQuery for the same classId. An
     * entity of the wrong type for classId fails its cast with ClassCastException.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (classId) {
            0 -> {
                entity as ClotheEntity
                statement.bindString(1, entity.clotheId)
                statement.bindString(2, entity.uri)
                statement.bindString(3, entity.thumbnailUri)
                statement.bindString(4, entity.imageId)
                statement.bindString(5, entity.clothType)
                statement.bindString(6, entity.sourceType)
                // Booleans are stored as 1 or 0.
                val tmp: Int = if (entity.isServerData) 1 else 0
                statement.bindLong(7, tmp.toLong())
                statement.bindLong(8, entity.createdAt)
                statement.bindLong(9, entity.updatedAt)
                val tmpGender: String? = entity.gender
                // Nullable text fields bind SQL NULL instead of a string when absent.
                if (tmpGender == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, tmpGender)
                }
                val tmpOccasion: String? = entity.occasion
                if (tmpOccasion == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, tmpOccasion)
                }
                val tmpCategory: String? = entity.category
                if (tmpCategory == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, tmpCategory)
                }
                val tmpNational: String? = entity.national
                if (tmpNational == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, tmpNational)
                }
                // The cast holds because only the ClotheDao constructor sets classId 0.
                val dataSet = dataSet as ClotheDao
                // The sets go through the DAO's converter; a null serialized result binds NULL.
                val _tmp: String? = dataSet.clotheCache.serialize(entity.colors)
                if (_tmp == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, _tmp)
                }
                val __tmp: String? = dataSet.clotheCache.serialize(entity.seasons)
                if (__tmp == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, __tmp)
                }
                val ___tmp: Int?
                val value = entity.isFeature
                // isFeature maps null to NULL, true to 1 and false to 0, keeping the three states
                // the readers decode.
                ___tmp = if (value == null) null else if (value) 1 else 0
                if (___tmp == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, ___tmp.toLong())
                }
            }

            else -> {
                // Same bindings as the clothe branch, but the timestamps go last at 15 and 16 to
                // match the input_clothe column order.
                entity as InputClotheEntity
                statement.bindString(1, entity.clotheId)
                statement.bindString(2, entity.uri)
                statement.bindString(3, entity.thumbnailUri)
                statement.bindString(4, entity.imageId)
                statement.bindString(5, entity.clothType)
                statement.bindString(6, entity.sourceType)
                val tmp_1: Int = if (entity.isServerData) 1 else 0
                statement.bindLong(7, tmp_1.toLong())
                val tmpGender_1: String? = entity.gender
                if (tmpGender_1 == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, tmpGender_1)
                }
                val tmpOccasion_1: String? = entity.occasion
                if (tmpOccasion_1 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, tmpOccasion_1)
                }
                val tmpCategory_1: String? = entity.category
                if (tmpCategory_1 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, tmpCategory_1)
                }
                val tmpNational_1: String? = entity.national
                if (tmpNational_1 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, tmpNational_1)
                }
                // The cast holds because only the InputClotheDao constructor sets classId 1.
                val dataSet = dataSet as InputClotheDao
                val _tmp_1: String? = dataSet.clotheCache.serialize(entity.colors)
                if (_tmp_1 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindString(12, _tmp_1)
                }
                val __tmp_1: String? = dataSet.clotheCache.serialize(entity.seasons)
                if (__tmp_1 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, __tmp_1)
                }
                val ___tmp_1: Int?
                val value_1 = entity.isFeature
                ___tmp_1 = if (value_1 == null) null else if (value_1) 1 else 0
                if (___tmp_1 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, ___tmp_1.toLong())
                }
                // createdAt and updatedAt are written as raw longs with no conversion.
                statement.bindLong(15, entity.createdAt)
                statement.bindLong(16, entity.updatedAt)
            }
        }
    }
}
