package app.util

import android.database.Cursor

/** The text of the named column, or null when the column is absent or holds NULL. */
fun Cursor.getStringOrNull(column: String): String? {
    val index = getColumnIndex(column)
    return if (index == -1 || isNull(index)) null else getString(index)
}
