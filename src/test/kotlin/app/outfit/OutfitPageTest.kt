/*
 * Exercises the outfit page against the real repository and Room database from the app's Koin
 * graph. Helpers write small PNGs into filesDir, save outfits through the repository and read the
 * cards back by their outfit- test tags in screen order. showAndChoose opens one card's menu and
 * picks an item. The tests check four things: outfits are listed newest first, and delete removes
 * the row and only the files no other outfit uses. Share must send a file-provider stream of a
 * non-empty cached copy, and edit must start the editor with the outfit's id.
 */
package app.outfit

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.repository.AppRepository
import app.telrevel.editor.EditorIntents
import com.calvoza.telrevel.data.local.room.entity.EmbeddedPortrait
import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.waitOnMainLooper

/** The outfit page on the app's Koin graph and Room database: the list and each menu item. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
class OutfitPageTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Resolved on each use, since Koin is started per test and stopped in tearDown.
     */
    private val repository get() = GlobalContext.get().get<AppRepository>()

    /**
     * An 8 by 8 PNG in filesDir; a repeated name overwrites the same file.
     */
    private fun image(name: String) = File(context.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun uri(file: File) = Uri.fromFile(file).toString()

    private fun save(portrait: File, vararg clothes: File): Long = runBlocking {
        // Each clothe's id and name come from its file name.
        val clotheList = clothes.map { Clothe(it.name, uri(it), uri(it), it.name, ClothType.TOP, SourceType.TOP, false, 1L, 1L, Gender.Unknown, null, null, null, null, null, false) }
        // Each call rewrites result.png as the outfit's result image and saves portrait p1; it
        // returns the new outfit's id.
        repository.saveOutfit(uri(image("result.png")), Portrait("p1", uri(portrait), uri(portrait), true, "p1", false, null, 1L, 1L), ArrayList(clotheList))
    }

    /**
     * Tags in semantics-tree order, which is the order the cards are shown in.
     */
    private fun cards() = compose.onAllNodes(SemanticsMatcher("an outfit card") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("outfit-") == true })
        .fetchSemanticsNodes().map { it.config[SemanticsProperties.TestTag] }

    private fun waitFor(condition: () -> Boolean) = compose.waitOnMainLooper(done = condition)

    private fun showAndChoose(id: Long, item: String) {
        compose.setContent { OutfitPage(false, {}, {}, {}, {}) }
        waitFor { "outfit-$id" in cards() }
        // Picks the Menu button inside the chosen card, since each card has its own.
        compose.onNode(hasContentDescription("Menu") and hasAnyAncestor(hasTestTag("outfit-$id"))).performClick()
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun listsSavedOutfitsNewestFirst() {
        val portrait = EmbeddedPortrait("p1", "file:///p1.png", "file:///p1.png", "p1", false, true, null)
        // Inserted straight into the DAO with createdAt 1000 and 2000, so the expected order is
        // newer first, then older.
        val older = runBlocking { repository.outfitDao.insert(OutfitEntity(resultUrl = "file:///a.png", portrait = portrait, createdAt = 1_000, updatedAt = 1_000)) }
        val newer = runBlocking { repository.outfitDao.insert(OutfitEntity(resultUrl = "file:///b.png", portrait = portrait, createdAt = 2_000, updatedAt = 2_000)) }
        compose.setContent { OutfitPage(false, {}, {}, {}, {}) }
        waitFor { cards().size == 2 }
        assertEquals(listOf("outfit-$newer", "outfit-$older"), cards())
    }

    @Test
    fun deleteRemovesTheRowAndTheImagesNoOtherOutfitUses() {
        val portrait = image("portrait.png")
        val shirt = image("shirt.png")
        // Both outfits share the portrait; only the deleted one uses the shirt.
        val deleted = save(portrait, shirt)
        val kept = save(portrait)
        showAndChoose(deleted, "Delete")
        // The shirt file disappearing marks the deletion as done.
        waitFor { !shirt.exists() }
        assertNull(runBlocking { repository.getOutfitById(deleted) })
        assertEquals(listOf("outfit-$kept"), cards())
        // The kept outfit still uses the portrait, so its file must stay.
        assertTrue(portrait.exists())
    }

    @Test
    fun shareSendsTheOutfitImage() {
        showAndChoose(save(image("portrait.png")), "Share")
        waitFor { shadowOf(ApplicationProvider.getApplicationContext<Application>()).peekNextStartedActivity() != null }
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // The started activity is a chooser, and the send intent sits in its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.calvoza.telrevel.fileprovider", stream.authority)
        // The stream's last path segment names a copy in the cache directory, which must not be
        // empty.
        assertTrue(File(context.cacheDir, stream.lastPathSegment!!).length() > 0)
    }

    @Test
    fun editStartsTheEditorWithTheOutfitId() {
        val id = save(image("portrait.png"))
        showAndChoose(id, "Edit")
        // No waitFor here: the editor intent is expected once the composition is idle.
        compose.waitForIdle()
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(EditorIntents.EDITOR_ACTIVITY, intent.component!!.className)
        // -1 is the fallback returned when the extra is missing.
        assertEquals(id, intent.getLongExtra("outfit_id", -1))
    }
}
