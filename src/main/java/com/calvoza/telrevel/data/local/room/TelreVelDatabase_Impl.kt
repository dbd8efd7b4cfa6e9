package com.calvoza.telrevel.data.local.room

import config.OpenHelperConfig
import app.clothe.dao.ClotheDao
import app.clothe.dao.InputClotheDao
import app.clothe.dao.OutfitClotheDao
import app.clothe.dao.PortraitDao
import database.SchemaDelegate
import app.database.migration.VersionedMigration
import openhelper.OpenCallback
import room.DatabaseConfig
import room.TableTracker
import sqlite.SqlOpenHelper

@Suppress("UNCHECKED_CAST", "ktlint:standard:class-signature")
class TelreVelDatabase_Impl : TelreVelDatabase() {
    /**
     * Each DAO is built on first access and then reused. The default lazy mode is synchronized, so
     * concurrent first calls share one instance.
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
     * These five table names must match the schema's tables, because only names listed here reach
     * the tracker.
     */
    override fun createTableTracker(): TableTracker {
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
        val openDelegate = OpenCallback(config, SchemaDelegate(this, 1), "a8c9fa961f771ead87cdd89404501633", "24b2262c66901a6e9134cc8cc237f482")
        return config.helperFactory.create(
            OpenHelperConfig(
                config.context,
                config.name,
                openDelegate,
                false,
            )
        )
    }

    /**
     * Each call returns a new list holding only the 1-to-2 step, and the map argument is never
     * read.
     */
    override fun createMigrations(map: LinkedHashMap<Class<out Any>, Any>): List<Any> {
        return mutableListOf<Any>(
            VersionedMigration(1, 2, 9))
    }

    /**
     * No migration specs exist, and each call returns a fresh empty set.
     */
    override fun getMigrationSpecs(): Set<Any> {
        return mutableSetOf()
    }

    /**
     * Every DAO maps to an empty list, so no DAO declares converters.
     */
    override fun getDaoConverters(): Map<Class<*>, List<Class<*>>> {
        return mapOf(
            ClotheDao::class.java to listOf(),
            PortraitDao::class.java to listOf(),
            OutfitClotheDao::class.java to listOf(),
            InputClotheDao::class.java to listOf(),
        )
    }

    override fun clotheDao(): ClotheDao = _clotheDao.value

    override fun portraitDao(): InputClotheDao = _portraitDao.value

    override fun outfitDao(): OutfitClotheDao = _outfitDao.value

    override fun inputClotheDao(): PortraitDao = _inputClotheDao.value
}
