/*
 * A Robolectric test of the crop screen, run in a Compose activity against a local TelreVelServer
 * on the port from base_url, which starts when the test is constructed. The test writes a
 * generated PNG to the cache directory and opens PelneNoScreen on its file uri. It waits for the
 * cropper to load, checks the crop's aspect ratio, then taps done and save until the screen's
 * callback fires. It checks that exactly one clothe was stored through ClotheDao, that its file
 * exists, and that the editor was started with its id.
 */
package pelneno

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.clothe.dao.ClotheDao
import com.calvoza.telrevel.R
import com.canhub.cropper.CropImageView
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import server.TelreVelServer
import testing.findView
import testing.waitOnMainLooper

/** The crop screen of a downloaded or taken photo, on the app's Koin graph against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class PelneNoScreenTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val server = TelreVelServer.start(URI(ApplicationProvider.getApplicationContext<Context>().getString(R.string.base_url)).port)
    /**
     * Set by the screen's callback once saving is finished.
     */
    private var up = false

    @After
    fun tearDown() {
        // The server is stopped before Koin, since it was started outside the Koin graph.
        server.stop()
        stopKoin()
    }

    /**
     * Null until the crop view is in the window, so waits test it with ?.
     */
    private fun cropView() = compose.activity.window.decorView.findView(CropImageView::class.java)

    /**
     * Waits up to 15 seconds while running the main looper.
     */
    private fun waitFor(done: () -> Boolean) = compose.waitOnMainLooper(15_000, done)

    @Test
    fun theCroppedPhotoIsCheckedSavedAsAClotheAndOpensTheEditor() {
        val photo = BufferedImage(400, 500, BufferedImage.TYPE_INT_RGB)
        // A 400 by 500 image with one 200 by 260 block at x 100..299 and y 120..379 in a colour
        // that differs from the background.
        for (x in 0 until 400) for (y in 0 until 500) photo.setRGB(x, y, if (x in 100..299 && y in 120..379) 0x203080 else 0xE0E0E0)
        val file = File(compose.activity.cacheDir, "temp_shop.png").also { ImageIO.write(photo, "png", it) }
        // Robolectric has no GL to ask for the largest texture (the cropper's EGL query fails with
        // an Error that ends its loader): the cropper's cached answer is set to a device's 2048.
        Class.forName("com.canhub.cropper.BitmapUtils").getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
        compose.setContent { PelneNoScreen(Uri.fromFile(file).toString(), { up = true }) }
        // The crop view reports an image uri only after its loader has finished.
        waitFor { cropView()?.imageUri != null }
        val cropped = cropView()!!.getCroppedImage()!!
        // Held at the default crop item's ratio, 4:5.
        assertEquals(4f / 5f, cropped.width.toFloat() / cropped.height, 0.02f)

        // Done moves the screen to the save step, and that button appears asynchronously.
        compose.onNodeWithText(compose.activity.getString(R.string.crop_done)).performClick()
        waitFor { compose.onAllNodes(hasText(compose.activity.getString(R.string.clothe_save))).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(compose.activity.getString(R.string.clothe_save)).performClick()
        // Waits for the callback that PelneNoScreen calls when it is finished.
        waitFor { up }

        // The first emission of all clothes; single() requires exactly one saved row.
        val saved = runBlocking { GlobalContext.get().get<ClotheDao>().observeAllClothes().first() }.single()
        val editor = shadowOf(compose.activity).nextStartedActivity
        assertEquals("com.calvoza.telrevel.screen.editor.EditorActivity", editor.component?.className)
        assertEquals(saved.clotheId, editor.getStringExtra("clothe_id"))
        // The stored uri must point to a file that really exists on disk.
        assertTrue(File(Uri.parse(saved.uri).path!!).exists())
    }
}
