/*
 * A concrete Room database that creates its four DAOs lazily and tracks five tables. It builds the
 * SQLite open helper from the supplied configuration around a schema delegate, and it supplies one
 * automatic migration, from version 1 to 2. clearAllTables empties every table inside one
 * transaction and then compacts the file. While the database opens, the delegate reads state back
 * through callbacks, sqliteDatabase and initInvalidationTracker.
 */
package com.calvoza.telrevel.data.local.room

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig
import app.clothe.dao.ClotheDao
import app.clothe.dao.InputClotheDao
import app.clothe.dao.OutfitClotheDao
import app.clothe.dao.PortraitDao
import app.database.migration.RoomOpenDelegate as SchemaDelegate
import app.database.migration.VersionedMigration
import androidx.room.RoomOpenHelper as OpenCallback
import androidx.room.DatabaseConfiguration as DatabaseConfig
import androidx.room.InvalidationTracker as TableTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper as SqlOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.RoomDatabase

@Suppress("UNCHECKED_CAST", "ktlint:standard:class-signature")
class TelreVelDatabase_Impl : TelreVelDatabase() {
    /**
     * Each DAO is built on the first call to its accessor, and that same instance is returned
     * afterwards; Kotlin's lazy synchronizes the first build.
     */
    private val _clotheDao: Lazy<ClotheDao> = lazy {
        ClotheDao(this)
    }

    private val _inputClotheDao: Lazy<PortraitDao> = lazy {
        PortraitDao(this)
    }

    private val _outfitDao: Lazy<OutfitClotheDao> = lazy {
        OutfitClotheDao(this)
    }

    private val _portraitDao: Lazy<InputClotheDao> = lazy {
        InputClotheDao(this)
    }


    /**
     * Invalidation is tracked for these five tables, the same set that clearAllTables empties.
     */
    override fun createInvalidationTracker(): TableTracker {
        return TableTracker(
            this,
            hashMapOf(),
            hashMapOf(),
            "clothe",
            "portrait",
            "outfit",
            "outfit_clothe_cross_ref",
            "input_clothe"
        )
    }

    override fun createOpenHelper(config: DatabaseConfig): SqlOpenHelper {
        // The schema delegate goes into Room's open callback along with two fixed hash strings,
        // which Room checks against the stored schema identity when the database opens.
        val openDelegate = OpenCallback(config, SchemaDelegate(this, 1), "a8c9fa961f771ead87cdd89404501633", "24b2262c66901a6e9134cc8cc237f482")
        return config.sqliteOpenHelperFactory.create(
            OpenHelperConfig(
                config.context,
                config.name,
                openDelegate,
                false,
            )
        )
    }

    /**
     * The spec map is ignored, and only the 1-to-2 migration is returned, which matches the empty
     * set of required specs below.
     */
    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return mutableListOf<Migration>(
            VersionedMigration(1, 2, 9))
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * None of the four DAO classes needs a type converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        return mapOf(
            ClotheDao::class.java to listOf(),
            PortraitDao::class.java to listOf(),
            OutfitClotheDao::class.java to listOf(),
            InputClotheDao::class.java to listOf(),
        )
    }

    override fun clotheDao(): ClotheDao = _clotheDao.value

    override fun portraitDao(): PortraitDao = _inputClotheDao.value

    override fun outfitDao(): OutfitClotheDao = _outfitDao.value

    override fun inputClotheDao(): InputClotheDao = _portraitDao.value

    /**
     * Empties the five tables in one transaction; foreign keys are deferred so the cross
     * references may go in any order.
     */
    override fun clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            _db.execSQL("DELETE FROM `outfit_clothe_cross_ref`")
            _db.execSQL("DELETE FROM `clothe`")
            _db.execSQL("DELETE FROM `portrait`")
            _db.execSQL("DELETE FROM `outfit`")
            _db.execSQL("DELETE FROM `input_clothe`")
            super.setTransactionSuccessful()
        } finally {
            // This runs even if a DELETE throws, in which case ending a transaction that was never
            // marked successful rolls it back. A full WAL checkpoint then flushes the log into the
            // main file.
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite cannot VACUUM inside a transaction, so the VACUUM is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    // RoomOpenDelegate, the open delegate of this database, reads and sets these protected
    // RoomDatabase members from outside the class.
    val callbacks: List<RoomDatabase.Callback>?
        get() = mCallbacks

    var sqliteDatabase: SupportSQLiteDatabase?
        get() = mDatabase
        set(value) {
            mDatabase = value
        }

    fun initInvalidationTracker(db: SupportSQLiteDatabase) {
        internalInitInvalidationTracker(db)
    }
}
