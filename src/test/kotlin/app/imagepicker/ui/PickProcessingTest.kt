/*
 * Launches the asset picker with a single-photo config and selects a generated photo as if the
 * user picked it. The app then processes it against a local TelreVelServer, started in setUp on
 * the base_url port. An accepted portrait is saved through PortraitDao and opens the editor. A
 * plain photo picked as a clothe shows the rejection and saves nothing. tearDown closes the
 * scenario before stopping the server and Koin.
 */
package app.imagepicker.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.clothe.dao.ClotheDao
import app.clothe.dao.PortraitDao
import app.media.AssetType
import app.media.ImageCategory
import app.media.MediaType
import app.media.SnapAsset
import com.calvoza.telrevel.R
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TelreVelServer
import testing.waitOnMainLooper

/** A single pick in the asset picker, processed against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PickProcessingTest {
    /**
     * An empty rule: ActivityScenario supplies the activity, and the rule only finds and waits on
     * nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app: TelreVelApp = ApplicationProvider.getApplicationContext()
    private lateinit var server: TelreVelServer
    /**
     * Kept so tearDown can close whichever activity pick launched.
     */
    private var scenario: ActivityScenario<AssetPickerActivity>? = null

    @Before
    fun setUp() {
        server = TelreVelServer.start(URI(app.getString(R.string.base_url)).port)
    }

    @After
    fun tearDown() {
        scenario?.close()
        server.stop()
        stopKoin()
    }

    /** A photo of one colour, with a darker square in the middle when [withGarment]. */
    private fun photo(name: String, withGarment: Boolean): Uri {
        // A 200 by 240 RGB image. With withGarment, the square covers x 50..149 and y 60..179, a
        // 100 by 120 block of 0x203080 on the 0xE0E0E0 background.
        val image = BufferedImage(200, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 200) for (y in 0 until 240) {
            image.setRGB(x, y, if (withGarment && x in 50..149 && y in 60..179) 0x203080 else 0xE0E0E0)
        }
        // ImageIO writes a real PNG into the cache directory, and the returned file Uri is what
        // the picker receives.
        return Uri.fromFile(File(app.cacheDir, name).also { ImageIO.write(image, "png", it) })
    }

    private fun pick(category: ImageCategory, uri: Uri): ActivityScenario<AssetPickerActivity> {
        val config = AssetPickerConfig(category, MediaType.PHOTO, SelectionType.Single, false, false)
        val intent = Intent(app, AssetPickerActivity::class.java).putExtra("config", config)
        // onAssetSelected is called on the activity, as a user's pick would call it.
        return ActivityScenario.launch<AssetPickerActivity>(intent).also { scenario = it }.onActivity {
            it.onAssetSelected(SnapAsset(1L, uri, "photo.png", null, null, AssetType.PHOTO))
        }
    }

    private fun waitFor(done: () -> Boolean) = compose.waitOnMainLooper(done = done)

    @Test
    fun acceptedPortraitIsSavedAndOpensTheEditor() {
        val uri = photo("model.png", withGarment = false)
        var activity: Activity? = null
        pick(ImageCategory.PORTRAIT, uri).onActivity { activity = it }
        // The editor's launch is the sign that processing finished.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val editor = shadowOf(activity).nextStartedActivity
        // Matched by class name, as a string.
        assertEquals("com.calvoza.telrevel.screen.editor.EditorActivity", editor.component?.className)
        // The portrait's id is its source URI string, both in this extra and in the DAO lookup
        // below.
        assertEquals(uri.toString(), editor.getStringExtra("portrait_id"))
        val row = runBlocking { GlobalContext.get().get<PortraitDao>().getPortraitById(uri.toString()) }
        assertNotNull(row)
        // The picker finishes itself after handing off to the editor.
        assertTrue(activity!!.isFinishing)
    }

    @Test
    fun photoThatIsNotAClotheShowsTheRejectionAndSavesNothing() {
        var activity: Activity? = null
        pick(ImageCategory.CLOTHE, photo("plain.png", withGarment = false)).onActivity { activity = it }

        // Waits up to 10 s for the rejection title.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Not recognized")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(app.getString(R.string.photo_not_recognized_as_clothe_good_to_stock_image))).assertExists()
        // Nothing was stored in the clothes table, and no activity was started.
        assertEquals(emptyList<Any>(), runBlocking { GlobalContext.get().get<ClotheDao>().observeAllClothes().first() })
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
