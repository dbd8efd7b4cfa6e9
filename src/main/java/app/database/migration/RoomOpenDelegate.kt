/*
 * Implements Room's open-helper hooks for three separate database layouts in one class, and the
 * integer `variant` chosen by the constructor picks which layout each hook works on.
 * createAllTables and dropAllTables build or remove the tables and indices of that layout.
 * onCreate, onOpen and dropAllTables hand the connection to registered callbacks where a branch
 * does so. onValidateSchema compares the live tables with expected TableInfo objects. The DDL
 * strings and the expected Column, ForeignKey and Index entries must describe the same tables,
 * because any difference in a column, key or index makes validation return an invalid result.
 * Besides `variant`, the hooks share only `database`, which the variant 1 branches cast to reach
 * its callbacks, its connection field and its invalidation tracker.
 */
package app.database.migration

import androidx.work.impl.WorkDatabase_Impl
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper.Delegate as OpenDelegate
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.RoomOpenHelper.ValidationResult
import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase_Impl
import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl

/**
 * Keeps no per-connection state; every hook receives the open connection as `db` and reads only
 * the two fields below, which are set once by a constructor and never reassigned.
 */
class RoomOpenDelegate : OpenDelegate {

    // 0 = WorkManager schema, 1 = TelreVel schema, anything else = Chucker schema
    @JvmField
    val variant: Int

    /**
     * The owning Room database. Only the variant 1 branches read it, and each time they cast it to
     * its concrete implementation type to reach `callbacks`, `sqliteDatabase` and
     * initInvalidationTracker.
     */
    @JvmField
    val database: RoomDatabase

    /**
     * Fixes the layout to the WorkManager branch and passes 12 to the Room delegate as this
     * layout's schema version, while the two-argument constructor passes 4 for the other two
     * layouts.
     */
    constructor(
        workDatabaseImpl: WorkDatabase_Impl,
    ) : super(12) {
        this.variant = 0
        this.database = workDatabaseImpl
    }

    /**
     * Shared by the TelreVel and Chucker schemas, which pass the same (4, 3) pair to super. Only 1
     * selects TelreVel; any other value, 0 included, selects a branch by `variant` alone, so
     * passing 0 here with a non-WorkManager database fails on the cast.
     */
    constructor(
        database: RoomDatabase,
        variant: Int,
    ) : super(4) {
        this.variant = variant
        this.database = database
    }

    /**
     * Runs only the DDL of the selected layout and then writes the room_master_table row. Every
     * CREATE uses IF NOT EXISTS, so a table or index that already exists is kept as it is instead
     * of raising an error; whether its shape is right is checked only later by onValidateSchema.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // Dependency declares foreign keys to WorkSpec before WorkSpec is created. SQLite
                // accepts this because a parent table is only looked up when rows are written, so
                // the statement order here does not have to follow the reference graph. Both
                // columns form the composite primary key, so each (work_spec_id, prerequisite_id)
                // pair can appear at most once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // Each foreign-key column of Dependency gets its own non-unique index.
                // onValidateSchema expects exactly these two index names and columns, so renaming
                // one here without changing the matching Index entry there makes validation fail.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
                // WorkSpec has 25 columns, and only input_merger_class_name, required_network_type
                // and content_uri_triggers may hold NULL. Those three are the only WorkSpec
                // entries built with a false not-null flag in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
                // Two plain indices on the scheduling and period columns; the validation branch
                // expects both under these exact names.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
                // WorkTag, SystemIdInfo, WorkName and WorkProgress all reference WorkSpec.id with
                // ON UPDATE CASCADE ON DELETE CASCADE. Once onOpen turns foreign keys on for the
                // connection, deleting a WorkSpec row removes their rows, and changing its id
                // rewrites their work_spec_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
                // The single-column primary key allows one SystemIdInfo row per work_spec_id. No
                // extra index is declared here, and validation expects an empty index set for this
                // table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
                // WorkProgress also keys on work_spec_id alone, so it holds one progress blob per
                // WorkSpec row and declares no extra index.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                // A key/value table with no foreign keys; long_value is the only column that may
                // be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
                // Room's bookkeeping table is created in every branch. INSERT OR REPLACE on its
                // fixed primary key keeps exactly one row, so running createAllTables again
                // overwrites the stored hash instead of adding a second row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Each branch writes its own hash literal, so the single row records which of the
                // three layouts created the file; changing a table in this branch leaves the
                // literal as it is unless it is edited too.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
            }
            1 -> {
                // clothe and input_clothe have the same sixteen columns with the same types and
                // nullability, only in a different order. Order does not matter for validation
                // because the expected TableInfo keys its columns by name.
                db.execSQL("CREATE TABLE IF NOT EXISTS `clothe` (`id` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbnail_uri` TEXT NOT NULL, `image_id` TEXT NOT NULL, `cloth_type` TEXT NOT NULL, `source_type` TEXT NOT NULL, `is_server_data` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `gender` TEXT, `occasion` TEXT, `category` TEXT, `national` TEXT, `colors` TEXT, `seasons` TEXT, `is_feature` INTEGER, PRIMARY KEY(`id`))")
                // In portrait, image_id and gender are the only columns that may be NULL; is_good
                // and is_server_data are stored as INTEGER flags.
                db.execSQL("CREATE TABLE IF NOT EXISTS `portrait` (`id` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbnail_uri` TEXT NOT NULL, `is_good` INTEGER NOT NULL, `image_id` TEXT, `is_server_data` INTEGER NOT NULL, `gender` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // outfit copies the portrait's fields into portrait_-prefixed columns instead of
                // referencing portrait by key, and it declares no foreign key. Deleting a portrait
                // row therefore leaves existing outfit rows unchanged. Its autoincrement id is the
                // value that outfit_clothe_cross_ref.outfit_id points at.
                db.execSQL("CREATE TABLE IF NOT EXISTS `outfit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_url` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `portrait_id` TEXT NOT NULL, `portrait_uri` TEXT NOT NULL, `portrait_thumbnail_uri` TEXT NOT NULL, `portrait_image_id` TEXT NOT NULL, `portrait_is_server_data` INTEGER NOT NULL, `portrait_is_good` INTEGER NOT NULL, `portrait_gender` TEXT)")
                // A join table between outfit and input_clothe, not clothe. ON DELETE CASCADE
                // removes link rows when either parent row is deleted, while ON UPDATE NO ACTION
                // means a changed parent id is not copied into the link rows. input_clothe is only
                // created two statements later, which SQLite accepts.
                db.execSQL("CREATE TABLE IF NOT EXISTS `outfit_clothe_cross_ref` (`outfit_id` INTEGER NOT NULL, `clothe_id` TEXT NOT NULL, PRIMARY KEY(`outfit_id`, `clothe_id`), FOREIGN KEY(`outfit_id`) REFERENCES `outfit`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`clothe_id`) REFERENCES `input_clothe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Only clothe_id gets its own index. outfit_id is the leading column of the
                // composite primary key, so lookups by outfit_id can already use that key.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_outfit_clothe_cross_ref_clothe_id` ON `outfit_clothe_cross_ref` (`clothe_id`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `input_clothe` (`id` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbnail_uri` TEXT NOT NULL, `image_id` TEXT NOT NULL, `cloth_type` TEXT NOT NULL, `source_type` TEXT NOT NULL, `is_server_data` INTEGER NOT NULL, `gender` TEXT, `occasion` TEXT, `category` TEXT, `national` TEXT, `colors` TEXT, `seasons` TEXT, `is_feature` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8c9fa961f771ead87cdd89404501633')")
            }
            else -> {
                // throwables.id omits NOT NULL, while transactions.id below declares it.
                // Validation mirrors this with a false not-null flag for throwables.id and a true
                // one for transactions.id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `throwables` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT, `date` INTEGER, `clazz` TEXT, `message` TEXT, `content` TEXT)")
                // transactions has 26 columns. Apart from id, only isRequestBodyPlainText and
                // isResponseBodyPlainText are NOT NULL, so every other recorded field may be
                // missing for a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestDate` INTEGER, `responseDate` INTEGER, `tookMs` INTEGER, `protocol` TEXT, `method` TEXT, `url` TEXT, `host` TEXT, `path` TEXT, `scheme` TEXT, `responseTlsVersion` TEXT, `responseCipherSuite` TEXT, `requestPayloadSize` INTEGER, `requestContentType` TEXT, `requestHeaders` TEXT, `requestBody` TEXT, `isRequestBodyPlainText` INTEGER NOT NULL, `responseCode` INTEGER, `responseMessage` TEXT, `error` TEXT, `responsePayloadSize` INTEGER, `responseContentType` TEXT, `responseHeaders` TEXT, `responseBody` TEXT, `isResponseBodyPlainText` INTEGER NOT NULL, `responseImageData` BLOB)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ad896fa3ec863e554b9890fab536763')")
            }
        }
    }

    /**
     * Drops every table of the selected schema, then hands the now-empty connection to each
     * registered callback. Each entry is treated as a RoomDatabase.Callback and receives its
     * destructive-migration hook.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // Drops only the seven WorkManager tables. room_master_table stays, and its row is
                // overwritten when createAllTables runs again. IF EXISTS turns a repeated call, or
                // a call on a file that lacks some tables, into a no-op for those tables.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`")
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`")
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`")
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`")
                db.execSQL("DROP TABLE IF EXISTS `WorkName`")
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`")
                db.execSQL("DROP TABLE IF EXISTS `Preference`")
                // Taken out: the callback loop read WorkDatabase_Impl's protected RoomDatabase.mCallbacks from
                // outside that class (library internal).
            }
            1 -> {
                // Drops the five tables of the variant 1 layout; the two indices go away with
                // their tables.
                db.execSQL("DROP TABLE IF EXISTS `clothe`")
                db.execSQL("DROP TABLE IF EXISTS `portrait`")
                db.execSQL("DROP TABLE IF EXISTS `outfit`")
                db.execSQL("DROP TABLE IF EXISTS `outfit_clothe_cross_ref`")
                db.execSQL("DROP TABLE IF EXISTS `input_clothe`")
                // A null list means no callbacks were registered, and the loop is skipped. Each
                // callback's onDestructiveMigration runs after all five drops, so it sees the
                // tables already gone, and the callbacks are called in list order.
                val callbacks = (database as TelreVelDatabase_Impl).callbacks
                if (callbacks != null) {
                    for (instance in callbacks as ArrayList<RoomDatabase.Callback>) {
                        instance.onDestructiveMigration(db)
                    }
                }
            }
            else -> {
                // Only the two tables of the Chucker layout are dropped.
                db.execSQL("DROP TABLE IF EXISTS `throwables`")
                db.execSQL("DROP TABLE IF EXISTS `transactions`")
                // Taken out: the callback loop read ChuckerDatabase_Impl's protected RoomDatabase.mCallbacks from
                // outside that class (library internal).
            }
        }
    }

    // Each registered callback receives its create hook.
    override fun onCreate(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                // Taken out: the callback loop read WorkDatabase_Impl's protected RoomDatabase.mCallbacks from
                // outside that class (library internal).
            }
            1 -> {
                // For variant 1 each registered callback gets onCreate on this connection, in list
                // order; a null list means there is nothing to call.
                val callbacks = (database as TelreVelDatabase_Impl).callbacks
                if (callbacks != null) {
                    for (instance in callbacks as ArrayList<RoomDatabase.Callback>) {
                        instance.onCreate(db)
                    }
                }
            }
            else -> {
                // Taken out: the callback loop read ChuckerDatabase_Impl's protected RoomDatabase.mCallbacks from
                // outside that class (library internal).
            }
        }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> {
                db.execSQL("PRAGMA foreign_keys = ON")
                // Taken out: setting WorkDatabase_Impl's protected mDatabase, its
                // internalInitInvalidationTracker and the mCallbacks loop are library internals
                // that cannot be reached from outside that class.
            }
            1 -> {
                (database as TelreVelDatabase_Impl).sqliteDatabase = db
                // Enables the ON DELETE CASCADE clauses of outfit_clothe_cross_ref for this
                // connection; without it, deleting an outfit or input_clothe row would leave its
                // link rows behind.
                db.execSQL("PRAGMA foreign_keys = ON")
                (this.database as TelreVelDatabase_Impl).initInvalidationTracker(db)
                val callbacks = (this.database as TelreVelDatabase_Impl).callbacks
                if (callbacks != null) {
                    for (instance in callbacks as ArrayList<RoomDatabase.Callback>) {
                        instance.onOpen(db)
                    }
                }
            }
            else -> {
                // Taken out: setting ChuckerDatabase_Impl's protected mDatabase, its
                // internalInitInvalidationTracker and the mCallbacks loop are library internals
                // that cannot be reached from outside that class.
            }
        }
    }

    /**
     * All three branches make the same call. A schema-specific pre-migration step needs its own
     * branch here.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        when (variant) {
            0 -> dropFtsSyncTriggers(db)
            1 -> dropFtsSyncTriggers(db)
            else -> dropFtsSyncTriggers(db)
        }
    }

    /**
     * Returns an invalid result with a message at the first table that does not match, or a valid
     * result with a null message. Each branch checks its tables in the same order that
     * createAllTables creates them.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): ValidationResult {
        when (variant) {
            0 -> {
                // The capacities passed to HashMap and HashSet here and below equal the number of
                // entries added and only size the initial storage; they do not limit the contents.
                val hashMap = HashMap<String, Column>(2)
                // Column takes the name, the declared type, the not-null flag and the primary-key
                // position, then a null default value. Position 0 marks a column outside the key,
                // while 1 and 2 give the order inside a composite key. Here work_spec_id is 1 and
                // prerequisite_id is 2, matching PRIMARY KEY(`work_spec_id`, `prerequisite_id`).
                hashMap["work_spec_id"] = Column("work_spec_id", "TEXT", true, 1, null, 1)
                hashMap["prerequisite_id"] = Column("prerequisite_id", "TEXT", true, 2, null, 1)
                val hashSet = HashSet<ForeignKey>(2)
                // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action,
                // the child columns and the parent columns. Both actions are CASCADE here, as in
                // the Dependency DDL.
                hashSet.add(
                    ForeignKey(
                        "WorkSpec",
                        "CASCADE",
                        "CASCADE",
                        listOf("work_spec_id"),
                        listOf("id"),
                    ),
                )
                hashSet.add(
                    ForeignKey(
                        "WorkSpec",
                        "CASCADE",
                        "CASCADE",
                        listOf("prerequisite_id"),
                        listOf("id"),
                    ),
                )
                val hashSet2 = HashSet<Index>(2)
                // Index takes the index name, the unique flag and the column list. false matches
                // the plain CREATE INDEX (not UNIQUE) used in createAllTables.
                hashSet2.add(
                    Index(
                        "index_Dependency_work_spec_id",
                        false,
                        listOf("work_spec_id"),
                    ),
                )
                hashSet2.add(
                    Index(
                        "index_Dependency_prerequisite_id",
                        false,
                        listOf("prerequisite_id"),
                    ),
                )
                // The expected table combines name, columns, foreign keys and indices. All four
                // have to agree with what is read from the file for equals to succeed.
                val tableInfo = TableInfo(
                    "Dependency",
                    hashMap,
                    hashSet,
                    hashSet2,
                )
                // TableInfo.read takes Dependency's columns, foreign keys and indices from the
                // table as it exists on db, so the comparison reflects the file and not the DDL
                // strings above.
                val read = TableInfo.read(db, "Dependency")
                // `return if` turns the whole nested chain below into one expression. Each inner
                // if/else yields its ValidationResult as the last expression of the enclosing else
                // block, so the result from the first failing table, or the final valid result, is
                // the value returned.
                return if (!tableInfo.equals(read)) {
                    // The message names the table and an entity class, then prints the expected
                    // and found TableInfo on separate lines, so a mismatch in a single column can
                    // be spotted by comparing the two dumps.
                    ValidationResult(
                        false,
                        "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n$tableInfo\n Found:\n$read",
                    )
                } else {
                    // id is the only WorkSpec column with primary-key position 1. The three
                    // nullable DDL columns are the only entries with a false not-null flag.
                    val hashMap2 = HashMap<String, Column>(25)
                    hashMap2["id"] = Column("id", "TEXT", true, 1, null, 1)
                    hashMap2["state"] = Column("state", "INTEGER", true, 0, null, 1)
                    hashMap2["worker_class_name"] = Column("worker_class_name", "TEXT", true, 0, null, 1)
                    hashMap2["input_merger_class_name"] = Column("input_merger_class_name", "TEXT", false, 0, null, 1)
                    hashMap2["input"] = Column("input", "BLOB", true, 0, null, 1)
                    hashMap2["output"] = Column("output", "BLOB", true, 0, null, 1)
                    hashMap2["initial_delay"] = Column("initial_delay", "INTEGER", true, 0, null, 1)
                    hashMap2["interval_duration"] = Column("interval_duration", "INTEGER", true, 0, null, 1)
                    hashMap2["flex_duration"] = Column("flex_duration", "INTEGER", true, 0, null, 1)
                    hashMap2["run_attempt_count"] = Column("run_attempt_count", "INTEGER", true, 0, null, 1)
                    hashMap2["backoff_policy"] = Column("backoff_policy", "INTEGER", true, 0, null, 1)
                    hashMap2["backoff_delay_duration"] = Column("backoff_delay_duration", "INTEGER", true, 0, null, 1)
                    hashMap2["period_start_time"] = Column("period_start_time", "INTEGER", true, 0, null, 1)
                    hashMap2["minimum_retention_duration"] = Column("minimum_retention_duration", "INTEGER", true, 0, null, 1)
                    hashMap2["schedule_requested_at"] = Column("schedule_requested_at", "INTEGER", true, 0, null, 1)
                    hashMap2["run_in_foreground"] = Column("run_in_foreground", "INTEGER", true, 0, null, 1)
                    hashMap2["out_of_quota_policy"] = Column("out_of_quota_policy", "INTEGER", true, 0, null, 1)
                    hashMap2["required_network_type"] = Column("required_network_type", "INTEGER", false, 0, null, 1)
                    hashMap2["requires_charging"] = Column("requires_charging", "INTEGER", true, 0, null, 1)
                    hashMap2["requires_device_idle"] = Column("requires_device_idle", "INTEGER", true, 0, null, 1)
                    hashMap2["requires_battery_not_low"] = Column("requires_battery_not_low", "INTEGER", true, 0, null, 1)
                    hashMap2["requires_storage_not_low"] = Column("requires_storage_not_low", "INTEGER", true, 0, null, 1)
                    hashMap2["trigger_content_update_delay"] = Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1)
                    hashMap2["trigger_max_content_delay"] = Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1)
                    hashMap2["content_uri_triggers"] = Column("content_uri_triggers", "BLOB", false, 0, null, 1)
                    // WorkSpec references no other table, so its expected foreign-key set is
                    // empty. The keys that point at WorkSpec are declared and checked on the child
                    // tables.
                    val hashSet3 = HashSet<ForeignKey>(0)
                    val hashSet4 = HashSet<Index>(2)
                    hashSet4.add(
                        Index(
                            "index_WorkSpec_schedule_requested_at",
                            false,
                            listOf("schedule_requested_at"),
                        ),
                    )
                    hashSet4.add(
                        Index(
                            "index_WorkSpec_period_start_time",
                            false,
                            listOf("period_start_time"),
                        ),
                    )
                    val tableInfo2 = TableInfo(
                        "WorkSpec",
                        hashMap2,
                        hashSet3,
                        hashSet4,
                    )
                    val read2 = TableInfo.read(db, "WorkSpec")
                    // This comparison sits in the else of the Dependency check, so it runs only
                    // after Dependency matched; each level below follows the same pattern.
                    if (!tableInfo2.equals(read2)) {
                        ValidationResult(
                            false,
                            "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n$tableInfo2\n Found:\n$read2",
                        )
                    } else {
                        val hashMap3 = HashMap<String, Column>(2)
                        hashMap3["tag"] = Column("tag", "TEXT", true, 1, null, 1)
                        hashMap3["work_spec_id"] = Column("work_spec_id", "TEXT", true, 2, null, 1)
                        val hashSet5 = HashSet<ForeignKey>(1)
                        hashSet5.add(
                            ForeignKey(
                                "WorkSpec",
                                "CASCADE",
                                "CASCADE",
                                listOf("work_spec_id"),
                                listOf("id"),
                            ),
                        )
                        // One index on WorkTag.work_spec_id, as created in createAllTables; the
                        // composite key already begins with tag.
                        val hashSet6 = HashSet<Index>(1)
                        hashSet6.add(
                            Index(
                                "index_WorkTag_work_spec_id",
                                false,
                                listOf("work_spec_id"),
                            ),
                        )
                        val tableInfo3 = TableInfo(
                            "WorkTag",
                            hashMap3,
                            hashSet5,
                            hashSet6,
                        )
                        val read3 = TableInfo.read(db, "WorkTag")
                        if (!tableInfo3.equals(read3)) {
                            ValidationResult(
                                false,
                                "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n$tableInfo3\n Found:\n$read3",
                            )
                        } else {
                            val hashMap4 = HashMap<String, Column>(2)
                            hashMap4["work_spec_id"] = Column("work_spec_id", "TEXT", true, 1, null, 1)
                            hashMap4["system_id"] = Column("system_id", "INTEGER", true, 0, null, 1)
                            val hashSet7 = HashSet<ForeignKey>(1)
                            hashSet7.add(
                                ForeignKey(
                                    "WorkSpec",
                                    "CASCADE",
                                    "CASCADE",
                                    listOf("work_spec_id"),
                                    listOf("id"),
                                ),
                            )
                            // SystemIdInfo expects no index, because its DDL declares none beyond
                            // the primary key.
                            val hashSet8 = HashSet<Index>(0)
                            val tableInfo4 = TableInfo(
                                "SystemIdInfo",
                                hashMap4,
                                hashSet7,
                                hashSet8,
                            )
                            val read4 = TableInfo.read(db, "SystemIdInfo")
                            if (!tableInfo4.equals(read4)) {
                                ValidationResult(
                                    false,
                                    "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n$tableInfo4\n Found:\n$read4",
                                )
                            } else {
                                // WorkName uses the same composite-key pattern as WorkTag: name at
                                // position 1 and work_spec_id at position 2, plus one foreign key
                                // and one index on work_spec_id.
                                val hashMap5 = HashMap<String, Column>(2)
                                hashMap5["name"] = Column("name", "TEXT", true, 1, null, 1)
                                hashMap5["work_spec_id"] = Column("work_spec_id", "TEXT", true, 2, null, 1)
                                val hashSet9 = HashSet<ForeignKey>(1)
                                hashSet9.add(
                                    ForeignKey(
                                        "WorkSpec",
                                        "CASCADE",
                                        "CASCADE",
                                        listOf("work_spec_id"),
                                        listOf("id"),
                                    ),
                                )
                                val hashSet10 = HashSet<Index>(1)
                                hashSet10.add(
                                    Index(
                                        "index_WorkName_work_spec_id",
                                        false,
                                        listOf("work_spec_id"),
                                    ),
                                )
                                val tableInfo5 = TableInfo(
                                    "WorkName",
                                    hashMap5,
                                    hashSet9,
                                    hashSet10,
                                )
                                val read5 = TableInfo.read(db, "WorkName")
                                if (!tableInfo5.equals(read5)) {
                                    ValidationResult(
                                        false,
                                        "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n$tableInfo5\n Found:\n$read5",
                                    )
                                } else {
                                    val hashMap6 = HashMap<String, Column>(2)
                                    hashMap6["work_spec_id"] = Column("work_spec_id", "TEXT", true, 1, null, 1)
                                    hashMap6["progress"] = Column("progress", "BLOB", true, 0, null, 1)
                                    val hashSet11 = HashSet<ForeignKey>(1)
                                    hashSet11.add(
                                        ForeignKey(
                                            "WorkSpec",
                                            "CASCADE",
                                            "CASCADE",
                                            listOf("work_spec_id"),
                                            listOf("id"),
                                        ),
                                    )
                                    // WorkProgress expects no index, in line with its DDL.
                                    val hashSet12 = HashSet<Index>(0)
                                    val tableInfo6 = TableInfo(
                                        "WorkProgress",
                                        hashMap6,
                                        hashSet11,
                                        hashSet12,
                                    )
                                    val read6 = TableInfo.read(db, "WorkProgress")
                                    if (!tableInfo6.equals(read6)) {
                                        ValidationResult(
                                            false,
                                            "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n$tableInfo6\n Found:\n$read6",
                                        )
                                    } else {
                                        val hashMap7 = HashMap<String, Column>(2)
                                        hashMap7["key"] = Column("key", "TEXT", true, 1, null, 1)
                                        // long_value is the only WorkManager column in this final
                                        // table that may be NULL; key is the sole primary-key
                                        // column.
                                        hashMap7["long_value"] = Column("long_value", "INTEGER", false, 0, null, 1)
                                        val hashSet13 = HashSet<ForeignKey>(0)
                                        val hashSet14 = HashSet<Index>(0)
                                        val tableInfo7 = TableInfo(
                                            "Preference",
                                            hashMap7,
                                            hashSet13,
                                            hashSet14,
                                        )
                                        val read7 = TableInfo.read(db, "Preference")
                                        if (!tableInfo7.equals(read7)) {
                                            ValidationResult(
                                                false,
                                                "Preference(androidx.work.impl.model.Preference).\n Expected:\n$tableInfo7\n Found:\n$read7",
                                            )
                                        } else {
                                            // Reached only when all seven WorkManager tables
                                            // matched their expected shape.
                                            ValidationResult(true, null)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // TelreVel checks return early on the first mismatch. The result has the same shape
                // as the nested checks above.
                return validateSchema(db)
            }
            else -> {
                // Every throwables column, id included, is expected with a false not-null flag,
                // because none of them is declared NOT NULL in the DDL.
                val hashMap8 = HashMap<String, Column>(6)
                hashMap8["id"] = Column("id", "INTEGER", false, 1, null, 1)
                hashMap8["tag"] = Column("tag", "TEXT", false, 0, null, 1)
                hashMap8["date"] = Column("date", "INTEGER", false, 0, null, 1)
                hashMap8["clazz"] = Column("clazz", "TEXT", false, 0, null, 1)
                hashMap8["message"] = Column("message", "TEXT", false, 0, null, 1)
                hashMap8["content"] = Column("content", "TEXT", false, 0, null, 1)
                // throwables has neither foreign keys nor indices, so both expected sets are
                // empty.
                val tableInfo8 = TableInfo(
                    "throwables",
                    hashMap8,
                    HashSet<ForeignKey>(0),
                    HashSet<Index>(0),
                )
                val read8 = TableInfo.read(db, "throwables")
                // The same chained-expression shape as the WorkManager branch: the transactions
                // check runs only when throwables matched.
                return if (!tableInfo8.equals(read8)) {
                    ValidationResult(
                        false,
                        "throwables(com.chuckerteam.chucker.internal.data.entity.RecordedThrowable).\n Expected:\n$tableInfo8\n Found:\n$read8",
                    )
                } else {
                    // 26 expected columns, one for each DDL column. id, isRequestBodyPlainText and
                    // isResponseBodyPlainText are the only entries with a true not-null flag.
                    val hashMap9 = HashMap<String, Column>(26)
                    hashMap9["id"] = Column("id", "INTEGER", true, 1, null, 1)
                    hashMap9["requestDate"] = Column("requestDate", "INTEGER", false, 0, null, 1)
                    hashMap9["responseDate"] = Column("responseDate", "INTEGER", false, 0, null, 1)
                    hashMap9["tookMs"] = Column("tookMs", "INTEGER", false, 0, null, 1)
                    hashMap9["protocol"] = Column("protocol", "TEXT", false, 0, null, 1)
                    hashMap9["method"] = Column("method", "TEXT", false, 0, null, 1)
                    hashMap9["url"] = Column("url", "TEXT", false, 0, null, 1)
                    hashMap9["host"] = Column("host", "TEXT", false, 0, null, 1)
                    hashMap9["path"] = Column("path", "TEXT", false, 0, null, 1)
                    hashMap9["scheme"] = Column("scheme", "TEXT", false, 0, null, 1)
                    hashMap9["responseTlsVersion"] = Column("responseTlsVersion", "TEXT", false, 0, null, 1)
                    hashMap9["responseCipherSuite"] = Column("responseCipherSuite", "TEXT", false, 0, null, 1)
                    hashMap9["requestPayloadSize"] = Column("requestPayloadSize", "INTEGER", false, 0, null, 1)
                    hashMap9["requestContentType"] = Column("requestContentType", "TEXT", false, 0, null, 1)
                    hashMap9["requestHeaders"] = Column("requestHeaders", "TEXT", false, 0, null, 1)
                    hashMap9["requestBody"] = Column("requestBody", "TEXT", false, 0, null, 1)
                    hashMap9["isRequestBodyPlainText"] = Column("isRequestBodyPlainText", "INTEGER", true, 0, null, 1)
                    hashMap9["responseCode"] = Column("responseCode", "INTEGER", false, 0, null, 1)
                    hashMap9["responseMessage"] = Column("responseMessage", "TEXT", false, 0, null, 1)
                    hashMap9["error"] = Column("error", "TEXT", false, 0, null, 1)
                    hashMap9["responsePayloadSize"] = Column("responsePayloadSize", "INTEGER", false, 0, null, 1)
                    hashMap9["responseContentType"] = Column("responseContentType", "TEXT", false, 0, null, 1)
                    hashMap9["responseHeaders"] = Column("responseHeaders", "TEXT", false, 0, null, 1)
                    hashMap9["responseBody"] = Column("responseBody", "TEXT", false, 0, null, 1)
                    hashMap9["isResponseBodyPlainText"] = Column("isResponseBodyPlainText", "INTEGER", true, 0, null, 1)
                    hashMap9["responseImageData"] = Column("responseImageData", "BLOB", false, 0, null, 1)
                    // transactions also expects no foreign keys and no indices.
                    val tableInfo9 = TableInfo(
                        "transactions",
                        hashMap9,
                        HashSet<ForeignKey>(0),
                        HashSet<Index>(0),
                    )
                    val read9 = TableInfo.read(db, "transactions")
                    if (!tableInfo9.equals(read9)) {
                        ValidationResult(
                            false,
                            "transactions(com.chuckerteam.chucker.internal.data.entity.HttpTransaction).\n Expected:\n$tableInfo9\n Found:\n$read9",
                        )
                    } else {
                        // Reached only when both Chucker tables match.
                        ValidationResult(true, null)
                    }
                }
            }
        }
    }

    /**
     * Checks the five TelreVel tables in order (`clothe`, `portrait`, `outfit`,
     * `outfit_clothe_cross_ref`, `input_clothe`) and returns on the first mismatch.
     */
    private fun validateSchema(db: SupportSQLiteDatabase): ValidationResult {
        // Each failed comparison returns at once, so no later table is read after a mismatch. For
        // example, a changed portrait table yields the portrait message, and outfit,
        // outfit_clothe_cross_ref and input_clothe are never inspected.
        val hashMap = HashMap<String, Column>(16)
        hashMap["id"] = Column("id", "TEXT", true, 1, null, 1)
        hashMap["uri"] = Column("uri", "TEXT", true, 0, null, 1)
        hashMap["thumbnail_uri"] = Column("thumbnail_uri", "TEXT", true, 0, null, 1)
        hashMap["image_id"] = Column("image_id", "TEXT", true, 0, null, 1)
        hashMap["cloth_type"] = Column("cloth_type", "TEXT", true, 0, null, 1)
        hashMap["source_type"] = Column("source_type", "TEXT", true, 0, null, 1)
        hashMap["is_server_data"] = Column("is_server_data", "INTEGER", true, 0, null, 1)
        hashMap["created_at"] = Column("created_at", "INTEGER", true, 0, null, 1)
        hashMap["updated_at"] = Column("updated_at", "INTEGER", true, 0, null, 1)
        hashMap["gender"] = Column("gender", "TEXT", false, 0, null, 1)
        hashMap["occasion"] = Column("occasion", "TEXT", false, 0, null, 1)
        hashMap["category"] = Column("category", "TEXT", false, 0, null, 1)
        hashMap["national"] = Column("national", "TEXT", false, 0, null, 1)
        hashMap["colors"] = Column("colors", "TEXT", false, 0, null, 1)
        hashMap["seasons"] = Column("seasons", "TEXT", false, 0, null, 1)
        // is_feature is an INTEGER column that may be NULL, like the six text descriptors above
        // it.
        hashMap["is_feature"] = Column("is_feature", "INTEGER", false, 0, null, 1)
        val tableInfo = TableInfo(
            "clothe",
            hashMap,
            HashSet<ForeignKey>(0),
            HashSet<Index>(0),
        )
        // Reads clothe's live shape from db, the same way the other branches read their tables.
        val read = TableInfo.read(db, "clothe")
        if (!tableInfo.equals(read)) {
            return ValidationResult(
                false,
                "clothe(com.calvoza.telrevel.data.local.room.entity.ClotheEntity).\n Expected:\n$tableInfo\n Found:\n$read",
            )
        }
        // For portrait, image_id and gender are the only entries with a false not-null flag,
        // matching the DDL.
        val hashMap2 = HashMap<String, Column>(9)
        hashMap2["id"] = Column("id", "TEXT", true, 1, null, 1)
        hashMap2["uri"] = Column("uri", "TEXT", true, 0, null, 1)
        hashMap2["thumbnail_uri"] = Column("thumbnail_uri", "TEXT", true, 0, null, 1)
        hashMap2["is_good"] = Column("is_good", "INTEGER", true, 0, null, 1)
        hashMap2["image_id"] = Column("image_id", "TEXT", false, 0, null, 1)
        hashMap2["is_server_data"] = Column("is_server_data", "INTEGER", true, 0, null, 1)
        hashMap2["gender"] = Column("gender", "TEXT", false, 0, null, 1)
        hashMap2["created_at"] = Column("created_at", "INTEGER", true, 0, null, 1)
        hashMap2["updated_at"] = Column("updated_at", "INTEGER", true, 0, null, 1)
        val tableInfo2 = TableInfo(
            "portrait",
            hashMap2,
            HashSet<ForeignKey>(0),
            HashSet<Index>(0),
        )
        val read2 = TableInfo.read(db, "portrait")
        if (!tableInfo2.equals(read2)) {
            return ValidationResult(
                false,
                "portrait(com.calvoza.telrevel.data.local.room.entity.PortraitEntity).\n Expected:\n$tableInfo2\n Found:\n$read2",
            )
        }
        // outfit has eleven expected columns with id at primary-key position 1. portrait_gender is
        // the only one that may be NULL, even though its portrait_ neighbours mirror portrait
        // columns.
        val hashMap3 = HashMap<String, Column>(11)
        hashMap3["id"] = Column("id", "INTEGER", true, 1, null, 1)
        hashMap3["result_url"] = Column("result_url", "TEXT", true, 0, null, 1)
        hashMap3["created_at"] = Column("created_at", "INTEGER", true, 0, null, 1)
        hashMap3["updated_at"] = Column("updated_at", "INTEGER", true, 0, null, 1)
        hashMap3["portrait_id"] = Column("portrait_id", "TEXT", true, 0, null, 1)
        hashMap3["portrait_uri"] = Column("portrait_uri", "TEXT", true, 0, null, 1)
        hashMap3["portrait_thumbnail_uri"] = Column("portrait_thumbnail_uri", "TEXT", true, 0, null, 1)
        hashMap3["portrait_image_id"] = Column("portrait_image_id", "TEXT", true, 0, null, 1)
        hashMap3["portrait_is_server_data"] = Column("portrait_is_server_data", "INTEGER", true, 0, null, 1)
        hashMap3["portrait_is_good"] = Column("portrait_is_good", "INTEGER", true, 0, null, 1)
        hashMap3["portrait_gender"] = Column("portrait_gender", "TEXT", false, 0, null, 1)
        val tableInfo3 = TableInfo(
            "outfit",
            hashMap3,
            HashSet<ForeignKey>(0),
            HashSet<Index>(0),
        )
        val read3 = TableInfo.read(db, "outfit")
        if (!tableInfo3.equals(read3)) {
            return ValidationResult(
                false,
                "outfit(com.calvoza.telrevel.data.local.room.entity.OutfitEntity).\n Expected:\n$tableInfo3\n Found:\n$read3",
            )
        }
        val hashMap4 = HashMap<String, Column>(2)
        // outfit_id is position 1 and clothe_id position 2 of the composite key, in the order
        // given by PRIMARY KEY(`outfit_id`, `clothe_id`).
        hashMap4["outfit_id"] = Column("outfit_id", "INTEGER", true, 1, null, 1)
        hashMap4["clothe_id"] = Column("clothe_id", "TEXT", true, 2, null, 1)
        val hashSet = HashSet<ForeignKey>(2)
        // Actions are given as ON DELETE then ON UPDATE. So CASCADE, NO ACTION here matches the
        // DDL text `ON UPDATE NO ACTION ON DELETE CASCADE`, which lists the two clauses the other
        // way round.
        hashSet.add(
            ForeignKey(
                "outfit",
                "CASCADE",
                "NO ACTION",
                listOf("outfit_id"),
                listOf("id"),
            ),
        )
        // The parent table is input_clothe, the same as in the DDL; clothe is not referenced by
        // any foreign key.
        hashSet.add(
            ForeignKey(
                "input_clothe",
                "CASCADE",
                "NO ACTION",
                listOf("clothe_id"),
                listOf("id"),
            ),
        )
        val hashSet2 = HashSet<Index>(1)
        // Unlike the other Index entries in this class, this one also passes a sort-order list
        // with one entry per column. ASC matches the CREATE INDEX statement, which names no
        // direction and so defaults to ascending.
        hashSet2.add(
            Index(
                "index_outfit_clothe_cross_ref_clothe_id",
                false,
                listOf("clothe_id"),
                listOf("ASC"),
            ),
        )
        val tableInfo4 = TableInfo(
            "outfit_clothe_cross_ref",
            hashMap4,
            hashSet,
            hashSet2,
        )
        val read4 = TableInfo.read(db, "outfit_clothe_cross_ref")
        if (!tableInfo4.equals(read4)) {
            return ValidationResult(
                false,
                "outfit_clothe_cross_ref(com.calvoza.telrevel.data.local.room.entity.OutfitClotheCrossRef).\n Expected:\n$tableInfo4\n Found:\n$read4",
            )
        }
        // input_clothe's expected columns equal clothe's except for their insertion order, which
        // has no effect because the map is keyed by column name.
        val hashMap5 = HashMap<String, Column>(16)
        hashMap5["id"] = Column("id", "TEXT", true, 1, null, 1)
        hashMap5["uri"] = Column("uri", "TEXT", true, 0, null, 1)
        hashMap5["thumbnail_uri"] = Column("thumbnail_uri", "TEXT", true, 0, null, 1)
        hashMap5["image_id"] = Column("image_id", "TEXT", true, 0, null, 1)
        hashMap5["cloth_type"] = Column("cloth_type", "TEXT", true, 0, null, 1)
        hashMap5["source_type"] = Column("source_type", "TEXT", true, 0, null, 1)
        hashMap5["is_server_data"] = Column("is_server_data", "INTEGER", true, 0, null, 1)
        hashMap5["gender"] = Column("gender", "TEXT", false, 0, null, 1)
        hashMap5["occasion"] = Column("occasion", "TEXT", false, 0, null, 1)
        hashMap5["category"] = Column("category", "TEXT", false, 0, null, 1)
        hashMap5["national"] = Column("national", "TEXT", false, 0, null, 1)
        hashMap5["colors"] = Column("colors", "TEXT", false, 0, null, 1)
        hashMap5["seasons"] = Column("seasons", "TEXT", false, 0, null, 1)
        hashMap5["is_feature"] = Column("is_feature", "INTEGER", false, 0, null, 1)
        hashMap5["created_at"] = Column("created_at", "INTEGER", true, 0, null, 1)
        hashMap5["updated_at"] = Column("updated_at", "INTEGER", true, 0, null, 1)
        val tableInfo5 = TableInfo(
            "input_clothe",
            hashMap5,
            HashSet<ForeignKey>(0),
            HashSet<Index>(0),
        )
        // input_clothe is checked last, although outfit_clothe_cross_ref above already declares a
        // foreign key to it.
        val read5 = TableInfo.read(db, "input_clothe")
        if (!tableInfo5.equals(read5)) {
            return ValidationResult(
                false,
                "input_clothe(com.calvoza.telrevel.data.local.room.entity.InputClotheEntity).\n Expected:\n$tableInfo5\n Found:\n$read5",
            )
        }
        // Reached only when all five TelreVel tables match their expected shape.
        return ValidationResult(true, null)
    }
}
