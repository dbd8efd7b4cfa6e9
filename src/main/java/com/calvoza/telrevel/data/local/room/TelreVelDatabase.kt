package com.calvoza.telrevel.data.local.room

import app.clothe.dao.ClotheDao
import app.clothe.dao.InputClotheDao
import app.clothe.dao.OutfitClotheDao
import app.clothe.dao.PortraitDao
import app.database.migration.VersionedMigration
import androidx.room.RoomDatabase as BaseDatabase

/**
 * TelreVelDatabase_Impl implements these DAO accessors and builds each one lazily.
 */
abstract class TelreVelDatabase : BaseDatabase() {
    abstract fun clotheDao(): ClotheDao
    abstract fun portraitDao(): PortraitDao
    abstract fun outfitDao(): OutfitClotheDao
    abstract fun inputClotheDao(): InputClotheDao

    companion object {
        // Migrations from schema version 2 to 3 and from 3 to 4
        @JvmField
        val migration2To3 = VersionedMigration(2, 3, 7)

        /**
         * Taking a version-2 database to 4 needs both steps in order, because this one starts
         * where migration2To3 ends.
         */
        @JvmField
        val migration3To4 = VersionedMigration(3, 4, 8)
    }
}
