package com.calvoza.telrevel.data.local.room

import android.content.Context
import androidx.room.Room
import app.database.migration.WorkDatabaseCallback

/** File name of the app's database. */
const val TELREVEL_DATABASE_NAME = "telrevel.db"

/**
 * Opens the app's Room database (schema version 4) as the app does; the Koin definition of
 * TelreVelDatabase calls this. The 1->2 step comes from TelreVelDatabase_Impl, 2->3 and 3->4 from
 * the companion. WorkDatabaseCallback(1) is the app's callback (it logs a destructive migration,
 * which Room runs only with the destructive fallback, for a version it has no path from).
 */
fun buildTelreVelDatabase(context: Context): TelreVelDatabase =
    Room.databaseBuilder(context, TelreVelDatabase::class.java, TELREVEL_DATABASE_NAME)
        .addMigrations(TelreVelDatabase.migration2To3, TelreVelDatabase.migration3To4)
        .addCallback(WorkDatabaseCallback(1))
        .fallbackToDestructiveMigration()
        .build()
