package dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.clothe.dao.PortraitDao
import app.clothes.entity.PortraitEntity
import java.util.concurrent.Callable

/**
 * Runs one prepared `portrait` query for [dao] and reads the cursor in the shape [kind] asks for:
 * 3 a count (Integer), 5 the first row or null, 6 a flag (Boolean), any other kind every row as a
 * list. Kind 5 releases its query after the one read; the others keep it for repeated flow reads
 * and release it in finalize.
 */
class PortraitDaoCallable(
    private val dao: PortraitDao,
    private val query: RoomSQLiteQuery,
    private val kind: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        val _cursor: Cursor = query(dao.__db, query, false, null)
        try {
            when (kind) {
                3 -> return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
                6 -> return _cursor.moveToFirst() && _cursor.getInt(0) != 0
                5 -> return if (_cursor.moveToFirst()) readRow(_cursor) else null
                else -> {
                    val _result = ArrayList<PortraitEntity>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(readRow(_cursor))
                    }
                    return _result
                }
            }
        } finally {
            _cursor.close()
            if (kind == 5) {
                query.release()
            }
        }
    }

    private fun readRow(c: Cursor): PortraitEntity {
        val imageId = getColumnIndexOrThrow(c, "image_id")
        val gender = getColumnIndexOrThrow(c, "gender")
        return PortraitEntity(
            id = c.getString(getColumnIndexOrThrow(c, "id")),
            uri = c.getString(getColumnIndexOrThrow(c, "uri")),
            thumbnailUri = c.getString(getColumnIndexOrThrow(c, "thumbnail_uri")),
            isGood = c.getInt(getColumnIndexOrThrow(c, "is_good")) != 0,
            imageId = if (c.isNull(imageId)) null else c.getString(imageId),
            isServerData = c.getInt(getColumnIndexOrThrow(c, "is_server_data")) != 0,
            gender = if (c.isNull(gender)) null else c.getString(gender),
            createdAt = c.getLong(getColumnIndexOrThrow(c, "created_at")),
            updatedAt = c.getLong(getColumnIndexOrThrow(c, "updated_at")),
        )
    }

    protected fun finalize() {
        if (kind != 5) {
            query.release()
        }
    }
}
