/*
 * Supplies Room database callbacks whose work depends on callbackType. On open, type 0 deletes old
 * finished work specs inside a transaction; on destructive migration, type 1 writes a debug log.
 * Both paths first call an empty hook, and other types do only that.
 */
package app.database.migration

import androidx.room.RoomDatabase
import androidx.work.impl.PRUNE_THRESHOLD_MILLIS

import androidx.sqlite.db.SupportSQLiteDatabase as FrameworkDatabase
import app.logging.Logger

/**
 * Database callback whose behaviour is chosen by [callbackType]:
 * type 0 prunes finished work specs when opened, type 1 logs destructive migrations.
 */

public class WorkDatabaseCallback(val callbackType: Int) : RoomDatabase.Callback() {
    public fun onMigrateDatabase(db: FrameworkDatabase) {
        when (callbackType) {
            1 -> {
                validateDatabase(db)
                Logger.d("TelreVelDatabase", "onDestructiveMigration")
            }
            else -> {
                validateDatabase(db)
            }
        }
    }

    public fun validateDatabase(db: FrameworkDatabase) {}

    /**
     * The delete keeps rows in states 2, 3 or 5 whose period_start_time plus
     * minimum_retention_duration is still at or after now minus PRUNE_THRESHOLD_MILLIS, and keeps
     * any row that a dependency names as prerequisite of a work spec outside those states.
     */
    public fun pruneWorkSpecs(db: FrameworkDatabase) {
        when (callbackType) {
            0 -> {
                validateDatabaseDefault(db)
                // endTransaction in finally rolls back if execSQL throws, because
                // setTransactionSuccessful is then never reached.
                db.beginTransaction()
                try {
                    val pruneSql =
                        ("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (period_start_time + minimum_retention_duration) < "
                                + (System.currentTimeMillis() - PRUNE_THRESHOLD_MILLIS)
                                + " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))")
                    db.execSQL(pruneSql)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }

            }
            else -> {
                validateDatabaseDefault(db)
            }
        }

    }

    public fun validateDatabaseDefault(db: FrameworkDatabase) {}

    override fun onDestructiveMigration(db: FrameworkDatabase) {
        // The superclass handler runs before the type-specific work.
        super.onDestructiveMigration(db)
        onMigrateDatabase(db)
    }

    override fun onOpen(db: FrameworkDatabase) {
        // Pruning happens on every open, after the superclass handler.
        super.onOpen(db)
        pruneWorkSpecs(db)
    }
}
