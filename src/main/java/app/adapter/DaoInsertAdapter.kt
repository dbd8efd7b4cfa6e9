/*
 * Gives Room's EntityInsertionAdapter the SQL and the bindings for three tables. Both createQuery
 * and bind switch on kind, so a kind must be paired with its entity class, or the cast in bind
 * throws ClassCastException. Room builds the statement from createQuery and calls bind to fill its
 * placeholders for each entity. Any kind other than 7 or 8 falls through to the portrait insert.
 */
package app.adapter

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.clothes.entity.OutfitClotheCrossRef
import app.clothes.entity.PortraitEntity
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity

/**
 * Insert statements chosen by [kind]: 7 an outfit (a zero id lets SQLite pick one), 8 an
 * outfit/clothe cross reference, 9 a portrait (the insert half of the portrait upsert).
 * ClotheDaoCallable binds through [bind] itself, so it is public here.
 */
class DaoInsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any>(database) {
    /**
     * The conflict clauses differ by kind. With OR ABORT, an outfit that clashes with a constraint
     * fails. With OR REPLACE, a cross reference that already exists replaces the old row and does
     * not fail. The portrait insert has no clause, so a clash aborts it.
     */
    override fun createQuery(): String = when (kind) {
        7 -> "INSERT OR ABORT INTO `outfit` (`id`,`result_url`,`created_at`,`updated_at`,`portrait_id`,`portrait_uri`,`portrait_thumbnail_uri`,`portrait_image_id`,`portrait_is_server_data`,`portrait_is_good`,`portrait_gender`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `outfit_clothe_cross_ref` (`outfit_id`,`clothe_id`) VALUES (?,?)"
        else -> "INSERT INTO `portrait` (`id`,`uri`,`thumbnail_uri`,`is_good`,`image_id`,`is_server_data`,`gender`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            7 -> {
                entity as OutfitEntity
                // Placeholder indexes start at 1 and follow the column order in the query.
                statement.bindLong(1, entity.id)
                statement.bindString(2, entity.resultUrl)
                statement.bindLong(3, entity.createdAt)
                statement.bindLong(4, entity.updatedAt)
                // The portrait is copied into the outfit row's own portrait_* columns and does not
                // refer to a row of the portrait table.
                val portrait = entity.portrait
                statement.bindString(5, portrait.id)
                statement.bindString(6, portrait.uri)
                statement.bindString(7, portrait.thumbnailUri)
                statement.bindString(8, portrait.imageId)
                // Booleans are stored as 1 or 0. Here is_server_data comes before is_good, while
                // the portrait table lists is_good first, so the order of these two lines must
                // match each query.
                statement.bindLong(9, if (portrait.isServerData) 1L else 0L)
                statement.bindLong(10, if (portrait.isGood) 1L else 0L)
                bindNullable(statement, 11, portrait.gender)
            }
            8 -> {
                entity as OutfitClotheCrossRef
                statement.bindLong(1, entity.outfitId)
                statement.bindString(2, entity.clotheId)
            }
            else -> {
                entity as PortraitEntity
                statement.bindString(1, entity.id)
                statement.bindString(2, entity.uri)
                statement.bindString(3, entity.thumbnailUri)
                statement.bindLong(4, if (entity.isGood) 1L else 0L)
                bindNullable(statement, 5, entity.imageId)
                statement.bindLong(6, if (entity.isServerData) 1L else 0L)
                bindNullable(statement, 7, entity.gender)
                statement.bindLong(8, entity.createdAt)
                statement.bindLong(9, entity.updatedAt)
            }
        }
    }

    /**
     * Binds SQL NULL for a null value and the string otherwise. Only the nullable columns (gender,
     * imageId) go through it.
     */
    private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) {
            statement.bindNull(index)
        } else {
            statement.bindString(index, value)
        }
    }
}
