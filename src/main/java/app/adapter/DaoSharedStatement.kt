package app.adapter

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The DAOs' shared delete statements, chosen by [kind]: 11 deletes one input clothe by id, 12 one
 * outfit by id, 13 the cross references of one outfit.
 */
class DaoSharedStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        11 -> "DELETE FROM input_clothe WHERE id = ?"
        12 -> "DELETE FROM outfit WHERE id = ?"
        else -> "DELETE FROM outfit_clothe_cross_ref WHERE outfit_id = ?"
    }
}
