/*
 * Binds a ClotheEntity or InputClotheEntity into an UPDATE that rewrites every column of the row
 * whose id matches; it serves as the update half of an EntityUpsertionAdapter. The public
 * constructors pin classId 0 to ClotheDao and 1 to InputClotheDao, and bind casts the entity and
 * owning DAO by that code. The DAO is used only for its StringSetConverter when writing the colors
 * and seasons sets. Room's EntityDeletionOrUpdateAdapter compiles the statement from createQuery
 * once and rebinds it for each entity.
 */
package app.clothe.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.clothes.entity.ClotheEntity
import app.clothes.entity.InputClotheEntity
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl

/**
 * Update adapter for the `clothe` and `input_clothe` tables. The owning DAO is passed
 * alongside the `classId` that selects which table (and which entity) is written.
 */
class ClotheUpdateAdapter private constructor(private val classId: Int, private val dataSet: Any, databaseContext: TelreVelDatabase_Impl) : EntityDeletionOrUpdateAdapter<Any>(databaseContext) {
    constructor(dataSet: ClotheDao, db: TelreVelDatabase_Impl) : this(classId = 0, dataSet = dataSet, databaseContext = db)

    constructor(dataSet: InputClotheDao, db: TelreVelDatabase_Impl) : this(classId = 1, dataSet = dataSet, databaseContext = db)

    /**
     * Each statement has 16 SET placeholders plus a 17th for the WHERE id. The SET order differs
     * between the tables: created_at and updated_at sit at 8 and 9 for clothe and at 15 and 16 for
     * input_clothe.
     */
    override fun createQuery(): String = when (classId) {
        // Setting id to the same value it is matched on leaves the key unchanged; if no row has
        // that id the update changes nothing.
        0 -> "UPDATE `clothe` SET `id` = ?,`uri` = ?,`thumbnail_uri` = ?,`image_id` = ?,`cloth_type` = ?,`source_type` = ?,`is_server_data` = ?,`created_at` = ?,`updated_at` = ?,`gender` = ?,`occasion` = ?,`category` = ?,`national` = ?,`colors` = ?,`seasons` = ?,`is_feature` = ? WHERE `id` = ?"
        else -> "UPDATE `input_clothe` SET `id` = ?,`uri` = ?,`thumbnail_uri` = ?,`image_id` = ?,`cloth_type` = ?,`source_type` = ?,`is_server_data` = ?,`gender` = ?,`occasion` = ?,`category` = ?,`national` = ?,`colors` = ?,`seasons` = ?,`is_feature` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?"
    }

    /**
     * Each branch must bind all 17 indices in createQuery's order; an entity whose type does not
     * match classId fails its cast.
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
                // is_server_data is written as 1 or 0.
                val tmp: Int = if (entity.isServerData) 1 else 0
                statement.bindLong(7, tmp.toLong())
                statement.bindLong(8, entity.createdAt)
                statement.bindLong(9, entity.updatedAt)
                val tmpGender: String? = entity.gender
                // A missing gender, occasion, category or national value binds NULL, clearing the
                // stored value rather than keeping it.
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
                // null stays NULL, so the three states of isFeature survive the update; true gives
                // 1 and false 0.
                ___tmp = if (value == null) null else if (value) 1 else 0
                if (___tmp == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, ___tmp.toLong())
                }
                // Index 17 is the WHERE id, bound from the same clotheId as the SET value at index
                // 1.
                statement.bindString(17, entity.clotheId)
            }

            else -> {
                // This branch binds the nullable texts at 8 to 11, the sets at 12 and 13, the flag
                // at 14 and the timestamps at 15 and 16.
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
                statement.bindLong(15, entity.createdAt)
                statement.bindLong(16, entity.updatedAt)
                // The WHERE id again repeats index 1's value.
                statement.bindString(17, entity.clotheId)
            }
        }
    }
}
