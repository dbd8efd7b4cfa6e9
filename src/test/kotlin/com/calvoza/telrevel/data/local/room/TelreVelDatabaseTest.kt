/*
 * Tests the Room database from buildTelreVelDatabase against the app's real database file. One
 * test round-trips clothes, a portrait and an outfit linked by cross references. Three others
 * first write an older file with raw SQLite through olderDatabase and then let Room open it, so
 * migrations and schema validation run. olderDatabase must run before the build, because Room
 * reads the stored version only when it opens the file. Each opened database goes into db, so
 * tearDown can close it before stopping Koin.
 */
package com.calvoza.telrevel.data.local.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.clothes.entity.InputClotheEntity
import app.clothes.entity.OutfitClotheCrossRef
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.toEntity
import com.calvoza.telrevel.data.model.toModel
import app.ui.util.toEmbeddedPortrait
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The raw clothe table holds only id and uri, so every later migration has to bring it to the
 * current schema.
 */
private const val CLOTHE_V1 = "CREATE TABLE clothe (id TEXT NOT NULL PRIMARY KEY, uri TEXT NOT NULL)"
/**
 * This version-1 portrait table already has gender, and the version-1 test reads that column back
 * after migrating.
 */
private const val PORTRAIT_V1 = "CREATE TABLE portrait (id TEXT NOT NULL, uri TEXT NOT NULL, thumbnail_uri TEXT NOT NULL, is_good INTEGER NOT NULL, image_id TEXT, is_server_data INTEGER NOT NULL, gender TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, PRIMARY KEY(id))"

@RunWith(RobolectricTestRunner::class)
class TelreVelDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Nullable so tearDown closes only a database the test actually built.
     */
    private var db: TelreVelDatabase? = null

    @After
    fun tearDown() {
        db?.close()
        stopKoin()
    }

    /**
     * Sets every field, including two colors, so equality after the round trip covers each column;
     * the clothe type follows the source through toClotheType, and the timestamps are 10 and 20.
     */
    private fun clothe(id: String, source: SourceType) = Clothe(
        id, "file://$id", "file://$id-t", "img-$id", source.toClotheType(), source, false, 10L, 20L,
        Gender.Women, "party", "dress", null, setOf("red", "blue"), null, true,
    )

    /** The app's database file as an older [version] of the app left it, made by [statements]. */
    private fun olderDatabase(version: Int, vararg statements: String) =
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(TELREVEL_DATABASE_NAME).apply { parentFile!!.mkdirs() }, null).use {
            statements.forEach(it::execSQL)
            it.version = version
        }

    /**
     * Only TOP maps to ClothType.TOP; every other source becomes BOTTOM.
     */
    private fun SourceType.toClotheType() = if (this == SourceType.TOP) ClothType.TOP else ClothType.BOTTOM

    /**
     * Copies the row positionally into InputClotheEntity's constructor, so reordering that class's
     * parameters of the same type would swap values without a compile error.
     */
    private fun Clothe.toInput() = toEntity().let {
        InputClotheEntity(it.createdAt, it.updatedAt, it.isFeature, it.clotheId, it.uri, it.thumbnailUri, it.imageId, it.clothType,
            it.sourceType, it.gender, it.occasion, it.category, it.national, it.colors, it.seasons, it.isServerData)
    }

    @Test
    fun savesAnOutfitWithTwoClothesAndReadsItBackThroughTheCrossReference() = runBlocking {
        val database = buildTelreVelDatabase(context).also { db = it }
        val top = clothe("c1", SourceType.TOP)
        val bottom = clothe("c2", SourceType.BOTTOM)
        val portrait = Portrait("p1", "file://p1", "file://p1", true, "img-p1", false, null, 5L, 6L)
        // Only the top goes into clothe; the bottom exists only in input_clothe, yet the outfit
        // below returns both, so outfit clothes resolve through the cross references into
        // input_clothe.
        database.clotheDao().upsert(top.toEntity())
        database.portraitDao().upsert(portrait.toEntity())
        // insert returns the generated row id, which the cross references below must use.
        val outfitId = database.outfitDao().insert(OutfitEntity(resultUrl = "file://r", portrait = portrait.toEntity().toEmbeddedPortrait(), createdAt = 7L, updatedAt = 8L))
        database.inputClotheDao().insertAll(listOf(top.toInput(), bottom.toInput()))
        database.outfitDao().insertCrossRefs(listOf(OutfitClotheCrossRef(outfitId, "c1"), OutfitClotheCrossRef(outfitId, "c2")))

        assertEquals(top, database.clotheDao().getClotheById("c1")!!.toModel())
        assertEquals(portrait, database.portraitDao().getPortraitById("p1")!!.toModel())
        val outfit = database.outfitDao().getOutfitById(outfitId)!!.toModel()
        // Sorted by id because the order of clothes from the cross-reference query is not
        // asserted; c1 sorts before c2.
        assertEquals(listOf(top, bottom), outfit.clothes.sortedBy { it.id })
        assertEquals("p1", outfit.portrait.id)
        // The DAO returns a Flow; first() takes its current list, here just the one outfit.
        assertEquals(listOf(outfitId), database.outfitDao().getOutfitsByClotheId("c2").first().map { it.id })

        database.outfitDao().deleteById(outfitId)
        assertNull(database.outfitDao().getOutfitById(outfitId))
        // The cross references go with the outfit (ON DELETE CASCADE, foreign keys on at open).
        assertTrue(database.outfitDao().getOutfitsByClotheId("c2").first().isEmpty())
    }

    @Test
    fun aVersionOneDatabaseMigratesToFourAndKeepsItsRows() = runBlocking {
        // Version 1 held clothe and portrait; the 1->2 step only adds outfit, and 2->3 recreates clothe.
        olderDatabase(1, CLOTHE_V1, PORTRAIT_V1, "INSERT INTO portrait VALUES ('p1', 'u', 't', 1, 'i', 1, 'men', 1, 2)")
        // Building and the first query open the file at version 1 and run the steps up to version
        // 4; the portrait row must come through unchanged, gender 'men' included.
        val database = buildTelreVelDatabase(context).also { db = it }
        assertEquals("men", database.portraitDao().getPortraitById("p1")!!.gender)
        assertEquals(4, database.openHelper.readableDatabase.version)
    }

    @Test
    fun twoOutfitsWithOneClotheBothSurviveTheMoveOfClothesOutOfOutfit() = runBlocking {
        // Version 2 kept each outfit's clothe in its own row; 3->4 moves them to input_clothe.
        val outfits = (1..2).map { "INSERT INTO outfit VALUES ($it, 'file://r$it', 'p1', 'u', 't', 'i', 1, 1, 'men', 'c1', 'file://c1', 'file://c1-t', 'img-c1', 'upper', 'top', 0, NULL, 1, 2)" }
        // The outfit columns are in the same order as the VALUES above, because those inserts name
        // no columns.
        olderDatabase(2, CLOTHE_V1, PORTRAIT_V1, "CREATE TABLE outfit (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, result_url TEXT NOT NULL, portrait_id TEXT NOT NULL, portrait_uri TEXT NOT NULL, portrait_thumbnail_uri TEXT NOT NULL, portrait_image_id TEXT NOT NULL, portrait_is_server_data INTEGER NOT NULL, portrait_is_good INTEGER NOT NULL, portrait_gender TEXT, clothe_id TEXT NOT NULL, clothe_uri TEXT NOT NULL, clothe_thumbnail_uri TEXT NOT NULL, clothe_image_id TEXT NOT NULL, clothe_cloth_type TEXT NOT NULL, clothe_source_type TEXT NOT NULL, clothe_is_server_data INTEGER NOT NULL, clothe_gender TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL)", *outfits.toTypedArray())
        val database = buildTelreVelDatabase(context).also { db = it }
        assertEquals(listOf(1L, 2L), database.outfitDao().getOutfitsByClotheId("c1").first().map { it.id }.sorted())
    }

    @Test
    fun aMigrationThatLeavesAWrongTableFailsValidation() {
        // Version 3 tables with too few columns: the 3->4 step runs on them and leaves a schema
        // Room rejects.
        olderDatabase(3, "CREATE TABLE clothe (id TEXT NOT NULL PRIMARY KEY)", "CREATE TABLE portrait (id TEXT NOT NULL PRIMARY KEY)",
            "CREATE TABLE outfit (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, result_url TEXT NOT NULL)")
        // Building does not open the file; opening happens only on the first access to a database
        // below.
        val database = buildTelreVelDatabase(context).also { db = it }
        // The writable open runs the migration and then validation, whose failure is caught here
        // rather than failing the test.
        val error = runCatching { database.openHelper.writableDatabase }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        // Room's validation message names the first table that does not match, which must be
        // clothe here.
        assertTrue(error!!.message!!.startsWith("Migration didn't properly handle: clothe("))
    }
}
