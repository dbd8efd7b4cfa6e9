/*
 * Carries out one step of a Room schema upgrade, chosen by the version field rather than by the
 * start and end versions handed to Migration. Room calls migrate with the open database, and the
 * when block runs the SQL for that one step. Steps 0 to 6 create, copy, index or add columns on
 * the work-spec tables. Step 7 rebuilds clothe and outfit with extra nullable columns, and step 8
 * moves clothe data out of outfit into input_clothe, linked through outfit_clothe_cross_ref. No
 * state is kept between calls, and each step expects the tables it reads, such as workspec,
 * alarmInfo or outfit, to exist already.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.logging.Logger
import app.util.getStringOrNull

class VersionedMigration(
    startVersion: Int,
    endVersion: Int,
    @JvmField val version: Int
) : Migration(startVersion, endVersion) {

    /**
     * Runs every statement of the selected step in order with execSQL. A failing statement in
     * steps 0 to 7 or in the else branch throws out of migrate, while step 8 catches any Exception
     * itself and ends with empty tables instead.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        when (version) {
            // Moves alarm ids from alarmInfo into the new SystemIdInfo table under the column name
            // system_id, then removes alarmInfo and seeds worktag with one tag per work spec,
            // taken from its worker class name.
            0 -> {
                // The foreign key cascades, so deleting a WorkSpec row removes its SystemIdInfo
                // row and changing a WorkSpec id updates it.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, " +
                            "`system_id` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`work_spec_id`), " +
                            "FOREIGN KEY(`work_spec_id`) REFERENCES " +
                            "`WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                )
                // Must run before the DROP below, because this copy is the only place alarmInfo's
                // rows are carried over. A work_spec_id selected twice would break the primary key
                // and make the statement throw.
                db.execSQL(
                    "INSERT INTO SystemIdInfo(work_spec_id, system_id) " +
                            "SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo"
                )
                // Runs only after the rows above were copied; IF EXISTS keeps this statement
                // itself from raising an error when the table is absent.
                db.execSQL("DROP TABLE IF EXISTS alarmInfo")
                // OR IGNORE makes SQLite skip any row that would break a constraint of worktag
                // instead of aborting the step, so pairs already present are not duplicated or
                // fatal.
                db.execSQL(
                    "INSERT OR IGNORE INTO worktag(tag, work_spec_id) " +
                            "SELECT worker_class_name AS tag, id AS work_spec_id " +
                            "FROM workspec"
                )
            }
            1 -> {
                // Resets schedule_requested_at from -1 to 0 on rows with a nonzero
                // interval_duration whose state is not 2, 3 or 5. Example: a row with state 0,
                // interval_duration 900000 and schedule_requested_at -1 becomes 0, while the same
                // row with interval_duration 0 keeps -1.
                db.execSQL(
                    "UPDATE workspec SET schedule_requested_at=0 " +
                            "WHERE state NOT IN (2, 3, 5) AND " +
                            "schedule_requested_at=-1 AND " +
                            "interval_duration<>0"
                )
            }
            2 -> {
                // SQLite's ADD COLUMN needs a default for a NOT NULL column, so every existing
                // workspec row gets -1 in each new column.
                db.execSQL(
                    "ALTER TABLE workspec " +
                            "ADD COLUMN `trigger_content_update_delay` " +
                            "INTEGER NOT NULL DEFAULT -1"
                )
                // Added by a separate statement because SQLite's ALTER TABLE ADD COLUMN takes one
                // column at a time.
                db.execSQL(
                    "ALTER TABLE workspec " +
                            "ADD COLUMN `trigger_max_content_delay` " +
                            "INTEGER NOT NULL DEFAULT -1"
                )
            }
            3 -> {
                // Holds one progress blob per work spec, and the cascade removes it with its
                // WorkSpec row and follows changes to that row's id.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, " +
                            "`progress` BLOB NOT NULL, " +
                            "PRIMARY KEY(`work_spec_id`), " +
                            "FOREIGN KEY(`work_spec_id`) REFERENCES " +
                            "`WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                )
            }
            4 -> {
                // IF NOT EXISTS lets this step run on a database that already has the index
                // without throwing.
                db.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` " +
                            "ON `workspec` (`period_start_time`)"
                )
            }
            5 -> {
                // The NOT NULL column needs its default, so every existing workspec row reads 0
                // here after the step.
                db.execSQL(
                    "ALTER TABLE workspec ADD COLUMN `run_in_foreground` " +
                            "INTEGER NOT NULL DEFAULT 0"
                )
            }
            6 -> {
                // As in step 5, every existing workspec row takes the default of 0 in the new NOT
                // NULL column.
                db.execSQL(
                    "ALTER TABLE workspec " +
                            "ADD COLUMN `out_of_quota_policy` " +
                            "INTEGER NOT NULL DEFAULT 0"
                )
            }
            // Any rows in clothe are discarded, since the table is dropped and created again
            // without a copy. Outfit rows, by contrast, pass through outfit_backup so their values
            // survive the DROP and CREATE of outfit.
            7 -> {
                db.execSQL("DROP TABLE IF EXISTS clothe")
                // The new clothe layout puts the nullable columns gender through is_feature after
                // the required ones and starts with no rows.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS clothe (
                        id TEXT NOT NULL,
                        uri TEXT NOT NULL,
                        thumbnail_uri TEXT NOT NULL,
                        image_id TEXT NOT NULL,
                        cloth_type TEXT NOT NULL,
                        source_type TEXT NOT NULL,
                        is_server_data INTEGER NOT NULL,
                        created_at INTEGER NOT NULL,
                        updated_at INTEGER NOT NULL,
                        gender TEXT,
                        occasion TEXT,
                        category TEXT,
                        national TEXT,
                        colors TEXT,
                        seasons TEXT,
                        is_feature INTEGER,
                        PRIMARY KEY(id)
                    )"""
                )
                // The backup holds exactly the 19 columns that the old and new outfit layouts
                // share, so the copy back can name them one to one.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS outfit_backup (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        result_url TEXT NOT NULL,
                        portrait_id TEXT NOT NULL,
                        portrait_uri TEXT NOT NULL,
                        portrait_thumbnail_uri TEXT NOT NULL,
                        portrait_image_id TEXT NOT NULL,
                        portrait_is_server_data INTEGER NOT NULL,
                        portrait_is_good INTEGER NOT NULL,
                        portrait_gender TEXT,
                        clothe_id TEXT NOT NULL,
                        clothe_uri TEXT NOT NULL,
                        clothe_thumbnail_uri TEXT NOT NULL,
                        clothe_image_id TEXT NOT NULL,
                        clothe_cloth_type TEXT NOT NULL,
                        clothe_source_type TEXT NOT NULL,
                        clothe_is_server_data INTEGER NOT NULL,
                        clothe_gender TEXT,
                        created_at INTEGER NOT NULL,
                        updated_at INTEGER NOT NULL
                    )"""
                )
                // No column list is given for outfit_backup, so values land by position: the
                // SELECT lists columns in the backup's declared order, and adding or reordering a
                // column in either place shifts every later value. id is copied as well, keeping
                // each row's key.
                db.execSQL(
                    """INSERT INTO outfit_backup 
                    SELECT id, result_url, portrait_id, portrait_uri, portrait_thumbnail_uri, 
                    portrait_image_id, portrait_is_server_data, portrait_is_good, portrait_gender, 
                    clothe_id, clothe_uri, clothe_thumbnail_uri, clothe_image_id, clothe_cloth_type, 
                    clothe_source_type, clothe_is_server_data, clothe_gender, created_at, updated_at 
                    FROM outfit"""
                )
                // outfit is dropped only after its rows are in outfit_backup, and the CREATE below
                // needs the name free.
                db.execSQL("DROP TABLE IF EXISTS outfit")
                // The new outfit is the 19 backed-up columns plus clothe_occasion through
                // clothe_is_feature, all nullable so old rows can be copied without values for
                // them.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS outfit (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        result_url TEXT NOT NULL,
                        portrait_id TEXT NOT NULL,
                        portrait_uri TEXT NOT NULL,
                        portrait_thumbnail_uri TEXT NOT NULL,
                        portrait_image_id TEXT NOT NULL,
                        portrait_is_server_data INTEGER NOT NULL,
                        portrait_is_good INTEGER NOT NULL,
                        portrait_gender TEXT,
                        clothe_id TEXT NOT NULL,
                        clothe_uri TEXT NOT NULL,
                        clothe_thumbnail_uri TEXT NOT NULL,
                        clothe_image_id TEXT NOT NULL,
                        clothe_cloth_type TEXT NOT NULL,
                        clothe_source_type TEXT NOT NULL,
                        clothe_is_server_data INTEGER NOT NULL,
                        clothe_gender TEXT,
                        clothe_occasion TEXT,
                        clothe_category TEXT,
                        clothe_national TEXT,
                        clothe_colors TEXT,
                        clothe_seasons TEXT,
                        clothe_is_feature INTEGER,
                        created_at INTEGER NOT NULL,
                        updated_at INTEGER NOT NULL
                    )"""
                )
                // Names its 19 target columns, so the six new ones stay NULL. Example: an outfit
                // with id 5 comes back with id 5 and its old clothe fields, and NULL in
                // clothe_occasion through clothe_is_feature.
                db.execSQL(
                    """INSERT INTO outfit (id, result_url, portrait_id, portrait_uri, 
                    portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, 
                    portrait_is_good, portrait_gender, clothe_id, clothe_uri, clothe_thumbnail_uri, 
                    clothe_image_id, clothe_cloth_type, clothe_source_type, clothe_is_server_data, 
                    clothe_gender, created_at, updated_at) 
                    SELECT id, result_url, portrait_id, portrait_uri, portrait_thumbnail_uri, 
                    portrait_image_id, portrait_is_server_data, portrait_is_good, portrait_gender, 
                    clothe_id, clothe_uri, clothe_thumbnail_uri, clothe_image_id, clothe_cloth_type, 
                    clothe_source_type, clothe_is_server_data, clothe_gender, created_at, updated_at 
                    FROM outfit_backup"""
                )
                // Drops the backup once its rows are back in outfit, so this step leaves only
                // clothe and outfit behind.
                db.execSQL("DROP TABLE IF EXISTS outfit_backup")
            }
            8 -> {
                // Each outfit row is copied without its clothe columns into outfit_temp, its
                // clothe becomes an input_clothe row keyed by clothe_id, and an
                // outfit_clothe_cross_ref row links the two; outfit_temp then replaces outfit. Any
                // Exception inside the try, including a missing required column from
                // getColumnIndexOrThrow, sends control to the catch, which drops all four tables
                // and creates them again empty.
                try {
                    // Log the start of migration
                    Logger.d("TelreVelMigration", "Starting migration from 3 to 4")

                    // Create new tables
                    db.execSQL(
                        """
                        CREATE TABLE IF NOT EXISTS input_clothe (
                            id TEXT NOT NULL PRIMARY KEY,
                            uri TEXT NOT NULL,
                            thumbnail_uri TEXT NOT NULL,
                            image_id TEXT NOT NULL,
                            cloth_type TEXT NOT NULL,
                            source_type TEXT NOT NULL,
                            is_server_data INTEGER NOT NULL,
                            gender TEXT,
                            occasion TEXT,
                            category TEXT,
                            national TEXT,
                            colors TEXT,
                            seasons TEXT,
                            is_feature INTEGER,
                            created_at INTEGER NOT NULL,
                            updated_at INTEGER NOT NULL
                        )
                    """.trimIndent()
                    )

                    // The composite key allows one row per outfit and clothe pair, and each
                    // foreign key cascades on delete, so removing an outfit or an input_clothe row
                    // removes its links.
                    db.execSQL(
                        """
                        CREATE TABLE IF NOT EXISTS outfit_clothe_cross_ref (
                            outfit_id INTEGER NOT NULL,
                            clothe_id TEXT NOT NULL,
                            PRIMARY KEY(outfit_id, clothe_id),
                            FOREIGN KEY(outfit_id) REFERENCES outfit(id) ON DELETE CASCADE,
                            FOREIGN KEY(clothe_id) REFERENCES input_clothe(id) ON DELETE CASCADE
                        )
                    """.trimIndent()
                    )

                    // Only clothe_id gets its own index; lookups by outfit_id can use the primary
                    // key, whose first column is outfit_id.
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_outfit_clothe_cross_ref_clothe_id ON outfit_clothe_cross_ref(clothe_id)")

                    // Create temporary table for the new schema
                    db.execSQL(
                        """
                        CREATE TABLE IF NOT EXISTS outfit_temp (
                            id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            result_url TEXT NOT NULL,
                            portrait_id TEXT NOT NULL,
                            portrait_uri TEXT NOT NULL,
                            portrait_thumbnail_uri TEXT NOT NULL,
                            portrait_image_id TEXT NOT NULL,
                            portrait_is_server_data INTEGER NOT NULL,
                            portrait_is_good INTEGER NOT NULL,
                            portrait_gender TEXT,
                            created_at INTEGER NOT NULL,
                            updated_at INTEGER NOT NULL
                        )
                    """.trimIndent()
                    )

                    // Read data using cursor
                    val cursor = db.query("SELECT * FROM outfit")
                    // The finally closes the cursor whether the loop ends normally or throws, and
                    // in either case before outfit is dropped below.
                    try {
                    // moveToFirst returns false on an empty outfit table, so nothing is copied and
                    // an empty outfit_temp replaces outfit.
                    if (cursor.moveToFirst()) {
                        do {
                            // Required columns go through getColumnIndexOrThrow, which throws
                            // IllegalArgumentException when outfit lacks the column and so sends
                            // the whole step into the catch.
                            val id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
                            val resultUrl =
                                cursor.getString(cursor.getColumnIndexOrThrow("result_url"))

                            // Portrait data
                            val portraitId =
                                cursor.getString(cursor.getColumnIndexOrThrow("portrait_id"))
                            val portraitUri =
                                cursor.getString(cursor.getColumnIndexOrThrow("portrait_uri"))
                            val portraitThumbnailUri =
                                cursor.getString(cursor.getColumnIndexOrThrow("portrait_thumbnail_uri"))
                            val portraitImageId =
                                cursor.getString(cursor.getColumnIndexOrThrow("portrait_image_id"))
                            val portraitIsServerData =
                                cursor.getInt(cursor.getColumnIndexOrThrow("portrait_is_server_data"))
                            val portraitIsGood =
                                cursor.getInt(cursor.getColumnIndexOrThrow("portrait_is_good"))
                            val portraitGender =
                                cursor.getString(cursor.getColumnIndexOrThrow("portrait_gender"))

                            // Timestamps
                            val createdAt =
                                cursor.getLong(cursor.getColumnIndexOrThrow("created_at"))
                            val updatedAt =
                                cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"))

                            // Check if we have clothe data
                            val clotheIdColumnIndex = cursor.getColumnIndex("clothe_id")
                            // getColumnIndex returns -1 for a column outfit does not have, so both
                            // a missing clothe_id column and a NULL clothe_id count as no clothe
                            // data.
                            val hasClotheData =
                                clotheIdColumnIndex != -1 && !cursor.isNull(clotheIdColumnIndex)

                            // This branch writes three rows in order: the outfit into outfit_temp,
                            // the clothe into input_clothe, then the link into
                            // outfit_clothe_cross_ref. Numbers are bound as strings and INTEGER
                            // affinity stores them as integers; for example, id 42L is bound as
                            // the text 42 and stored as the integer 42. When two outfits share a
                            // clothe_id, INSERT OR IGNORE keeps the first outfit's clothe fields
                            // and timestamps, yet each outfit still gets its own link row.
                            if (hasClotheData) {
                                // For outfits with clothe data, create the relationship
                                val clotheId = cursor.getString(clotheIdColumnIndex)

                                // Make sure we have required clothe data
                                val clotheUriIndex = cursor.getColumnIndex("clothe_uri")
                                // continue inside a do-while jumps to the moveToNext condition, so
                                // the loop goes on. The skipped outfit is never written to
                                // outfit_temp and is therefore gone once outfit is dropped.
                                if (clotheUriIndex == -1 || cursor.isNull(clotheUriIndex)) {
                                    Logger.prepare()
                                    Logger.i("Skipping outfit $id with missing clothe_uri")
                                    continue
                                }

                                // The check above ruled out NULL, so this value is non-null.
                                val clotheUri = cursor.getString(clotheUriIndex)
                                // A clothe_uri of zero length is handled like a missing one.
                                // Example: an outfit with id 7 and such a URI is logged and left
                                // out of the new outfit table.
                                if (clotheUri.isEmpty()) {
                                    Logger.prepare()
                                    Logger.i("Skipping outfit $id with empty clothe_uri")
                                    continue
                                }

                                // Once clothe_id and clothe_uri pass, these clothe columns must
                                // exist, or getColumnIndexOrThrow throws into the catch.
                                val clotheThumbnailUri =
                                    cursor.getString(cursor.getColumnIndexOrThrow("clothe_thumbnail_uri"))
                                val clotheImageId =
                                    cursor.getString(cursor.getColumnIndexOrThrow("clothe_image_id"))
                                val clotheClothType =
                                    cursor.getString(cursor.getColumnIndexOrThrow("clothe_cloth_type"))
                                val clotheSourceType =
                                    cursor.getString(cursor.getColumnIndexOrThrow("clothe_source_type"))
                                val clotheIsServerData =
                                    cursor.getInt(cursor.getColumnIndexOrThrow("clothe_is_server_data"))

                                // Optional clothe fields
                                val clotheGender = cursor.getStringOrNull("clothe_gender")
                                val clotheOccasion = cursor.getStringOrNull("clothe_occasion")
                                val clotheCategory = cursor.getStringOrNull("clothe_category")
                                val clotheNational = cursor.getStringOrNull("clothe_national")
                                val clotheColors = cursor.getStringOrNull("clothe_colors")
                                val clotheSeasons = cursor.getStringOrNull("clothe_seasons")

                                // is_feature may be missing or null
                                val clotheIsFeatureIndex = cursor.getColumnIndex("clothe_is_feature")
                                // Kept nullable so that a missing column or a NULL value binds as
                                // SQL NULL rather than as 0.
                                val clotheIsFeature: Int? =
                                    if (clotheIsFeatureIndex != -1 && !cursor.isNull(
                                            clotheIsFeatureIndex
                                        )
                                    ) {
                                        cursor.getInt(clotheIsFeatureIndex)
                                    } else {
                                        null
                                    }

                                // Insert into temp table
                                db.execSQL(
                                    "INSERT INTO outfit_temp (id, result_url, portrait_id, portrait_uri, " +
                                            "portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, " +
                                            "portrait_is_good, portrait_gender, created_at, updated_at) " +
                                            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                    arrayOf(
                                        id.toString(),
                                        resultUrl,
                                        portraitId,
                                        portraitUri,
                                        portraitThumbnailUri,
                                        portraitImageId,
                                        portraitIsServerData.toString(),
                                        portraitIsGood.toString(),
                                        portraitGender,
                                        createdAt.toString(),
                                        updatedAt.toString()
                                    )
                                )

                                // Insert into input_clothe table
                                db.execSQL(
                                    "INSERT OR IGNORE INTO input_clothe (id, uri, thumbnail_uri, image_id, cloth_type, " +
                                            "source_type, is_server_data, gender, occasion, category, national, " +
                                            "colors, seasons, is_feature, created_at, updated_at) " +
                                            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                    arrayOf(
                                        clotheId,
                                        clotheUri,
                                        clotheThumbnailUri,
                                        clotheImageId,
                                        clotheClothType,
                                        clotheSourceType,
                                        clotheIsServerData.toString(),
                                        clotheGender,
                                        clotheOccasion,
                                        clotheCategory,
                                        clotheNational,
                                        clotheColors,
                                        clotheSeasons,
                                        clotheIsFeature?.toString(),
                                        createdAt.toString(),
                                        updatedAt.toString()
                                    )
                                )

                                // Create cross-reference
                                db.execSQL(
                                    "INSERT INTO outfit_clothe_cross_ref (outfit_id, clothe_id) VALUES (?, ?)",
                                    arrayOf(id.toString(), clotheId)
                                )
                            } else {
                                // For outfits without clothe data, just insert in the temp table
                                db.execSQL(
                                    "INSERT INTO outfit_temp (id, result_url, portrait_id, portrait_uri, " +
                                            "portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, " +
                                            "portrait_is_good, portrait_gender, created_at, updated_at) " +
                                            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                                    arrayOf(
                                        id.toString(),
                                        resultUrl,
                                        portraitId,
                                        portraitUri,
                                        portraitThumbnailUri,
                                        portraitImageId,
                                        portraitIsServerData.toString(),
                                        portraitIsGood.toString(),
                                        portraitGender,
                                        createdAt.toString(),
                                        updatedAt.toString()
                                    )
                                )
                                // Only the outfit_temp row is written in this branch, so an outfit
                                // without clothe data ends up with no link row.
                                Logger.prepare()
                                Logger.i("Outfit $id has no clothe_id, inserted without clothe reference")
                            }
                        } while (cursor.moveToNext())
                    }
                    } finally {
                        cursor.close()
                    }

                    // Drop the old table and rename the temp one
                    db.execSQL("DROP TABLE IF EXISTS outfit")
                    // The rename gives the rebuilt table the name outfit, which
                    // outfit_clothe_cross_ref's foreign key names. Because ids were copied
                    // unchanged, each link row points at the same outfit id as before.
                    db.execSQL("ALTER TABLE outfit_temp RENAME TO outfit")
                } catch (e: Exception) {
                    // The exception is logged and not rethrown, so migrate returns normally with
                    // the fallback schema and no outfit, input_clothe or link rows.
                    Logger.prepare()
                    Logger.e("Migration error: ${e.message}")
                    Logger.prepare()
                    Logger.e("Stack trace: ${e.stackTraceToString()}")

                    // Create fallback tables
                    Logger.d("TelreVelMigration", "Creating fallback tables")
                    // Drops whatever the try had reached, including a partly filled outfit_temp
                    // and the original outfit, so all outfit data is discarded on this path.
                    db.execSQL("DROP TABLE IF EXISTS outfit_temp")
                    db.execSQL("DROP TABLE IF EXISTS outfit")
                    db.execSQL("DROP TABLE IF EXISTS outfit_clothe_cross_ref")
                    db.execSQL("DROP TABLE IF EXISTS input_clothe")

                    // Create new tables without data migration
                    db.execSQL(
                        """
            CREATE TABLE IF NOT EXISTS input_clothe (
                id TEXT NOT NULL PRIMARY KEY,
                uri TEXT NOT NULL,
                thumbnail_uri TEXT NOT NULL,
                image_id TEXT NOT NULL,
                cloth_type TEXT NOT NULL,
                source_type TEXT NOT NULL,
                is_server_data INTEGER NOT NULL,
                gender TEXT,
                occasion TEXT,
                category TEXT,
                national TEXT,
                colors TEXT,
                seasons TEXT,
                is_feature INTEGER,
                created_at INTEGER NOT NULL,
                updated_at INTEGER NOT NULL
            )
        """.trimIndent()
                    )

                    // The fallback outfit has the same 11 columns as outfit_temp, so both paths of
                    // this step end with one outfit layout.
                    db.execSQL(
                        """
            CREATE TABLE IF NOT EXISTS outfit (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                result_url TEXT NOT NULL,
                portrait_id TEXT NOT NULL,
                portrait_uri TEXT NOT NULL,
                portrait_thumbnail_uri TEXT NOT NULL,
                portrait_image_id TEXT NOT NULL,
                portrait_is_server_data INTEGER NOT NULL,
                portrait_is_good INTEGER NOT NULL,
                portrait_gender TEXT,
                created_at INTEGER NOT NULL,
                updated_at INTEGER NOT NULL
            )
        """.trimIndent()
                    )

                    // Same definition as in the try, with both foreign keys cascading on delete.
                    db.execSQL(
                        """
            CREATE TABLE IF NOT EXISTS outfit_clothe_cross_ref (
                outfit_id INTEGER NOT NULL,
                clothe_id TEXT NOT NULL,
                PRIMARY KEY(outfit_id, clothe_id),
                FOREIGN KEY(outfit_id) REFERENCES outfit(id) ON DELETE CASCADE,
                FOREIGN KEY(clothe_id) REFERENCES input_clothe(id) ON DELETE CASCADE
            )
        """.trimIndent()
                    )

                    // Created again because dropping outfit_clothe_cross_ref above also removed
                    // its index.
                    db.execSQL("CREATE INDEX IF NOT EXISTS index_outfit_clothe_cross_ref_clothe_id ON outfit_clothe_cross_ref(clothe_id)")

                    Logger.d("TelreVelMigration", "Completed fallback table creation")
                }
            }

            else -> {
                // Any other version value runs only this CREATE, and IF NOT EXISTS makes it do
                // nothing when outfit already exists. Example: version 9 on a database that has an
                // outfit table changes nothing. The 19 columns match the layout that step 7 copies
                // from, with the clothe columns NOT NULL except clothe_gender.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS `outfit` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `result_url` TEXT NOT NULL,
                `created_at` INTEGER NOT NULL,
                `updated_at` INTEGER NOT NULL,
                `portrait_id` TEXT NOT NULL,
                `portrait_uri` TEXT NOT NULL,
                `portrait_thumbnail_uri` TEXT NOT NULL,
                `portrait_image_id` TEXT NOT NULL,
                `portrait_is_server_data` INTEGER NOT NULL,
                `portrait_is_good` INTEGER NOT NULL,
                `portrait_gender` TEXT,
                `clothe_id` TEXT NOT NULL,
                `clothe_uri` TEXT NOT NULL,
                `clothe_thumbnail_uri` TEXT NOT NULL,
                `clothe_image_id` TEXT NOT NULL,
                `clothe_cloth_type` TEXT NOT NULL,
                `clothe_source_type` TEXT NOT NULL,
                `clothe_is_server_data` INTEGER NOT NULL,
                `clothe_gender` TEXT
            )"""
                )
            }
        }
    }

}
