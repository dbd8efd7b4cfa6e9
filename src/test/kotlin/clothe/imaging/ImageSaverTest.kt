/*
 * Checks ImageSaver's cut-out against a hand-drawn mask, and the watermark on a free user's
 * gallery copy. It uses Robolectric's native graphics so Bitmap pixels are real. The saver and
 * repository come from the app's Koin graph. The gallery write is captured by registering a byte
 * stream for a MediaStore row on the shadow content resolver.
 */
package clothe.imaging

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.network.api.SuccessResult
import app.repository.AppRepository
import app.repository.loadImageUri
import com.calvoza.telrevel.TelreVelApp
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageSaverTest {
    private val app: TelreVelApp = ApplicationProvider.getApplicationContext()
    private val saver get() = GlobalContext.get().get<ImageSaver>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cutOutIsTransparentExactlyWhereTheMaskIsZero() = runBlocking {
        val photo = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The photo is a solid blue 100 x 120 image, so any pixel that stays opaque in the cut-out
        // came from it.
        val photoUri = Uri.fromFile(File(app.cacheDir, "shirt.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        // The garment covers x 20..61, y 10..93 (42 x 84) with a hole at x 30..39, y 40..49.
        val mask = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888)
        fun inMask(x: Int, y: Int) = x in 20..61 && y in 10..93 && !(x in 30..39 && y in 40..49)
        // Only pixels inside the garment are set to white, and the rest keep the new bitmap's
        // transparent default.
        for (x in 0 until 100) for (y in 0 until 120) if (inMask(x, y)) mask.setPixel(x, y, Color.WHITE)

        // maskAndSave returns the saved file's Uri, and its path is decoded back to a bitmap.
        val cutOut = File(saver.maskAndSave(photoUri, mask)!!.path!!).inputStream().use { BitmapFactory.decodeStream(it) }

        // 42 x 84 fills 84% of a 0.8-wide frame: 80 x 100, the garment drawn at (19, 8).
        assertEquals(80 to 100, cutOut.width to cutOut.height)
        for (x in 0 until 80) for (y in 0 until 100) {
            val transparent = Color.alpha(cutOut.getPixel(x, y)) == 0
            // Cut-out pixel (x, y) maps to photo pixel (x + 1, y + 2). So (0, 0) reads (1, 2),
            // which is outside the mask and transparent. (19, 8) reads (20, 10), the garment's
            // corner, and is opaque. The hole shows at x 29..38, y 38..47.
            assertEquals("pixel ($x, $y)", !inMask(x - 19 + 20, y - 8 + 10), transparent)
        }
    }

    @Test
    fun galleryCopyOfAFreeUserCarriesTheWatermark() = runBlocking {
        // The gallery: MediaStore's first row, whose bytes the test keeps.
        val row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // Writes to this row's Uri land in gallery, so the copy can be decoded after the save.
        val gallery = ByteArrayOutputStream().also { shadowOf(app.contentResolver).registerOutputStream(row, it) }
        val result = Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val resultFile = File(app.cacheDir, "result.png").apply { outputStream().use { result.compress(Bitmap.CompressFormat.PNG, 100, it) } }

        // The test expects the saved row to be the first one, the Uri registered above.
        val saved = GlobalContext.get().get<AppRepository>().loadImageUri(Uri.fromFile(resultFile).toString())

        assertEquals(row, (saved as SuccessResult).data)
        val copy = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // The badge sits in the bottom-left corner, scaled by the bitmap's width over the screen's.
        val ratio = 640f / app.resources.displayMetrics.widthPixels
        // With ratio r, the sampled badge pixel is at (60r, 400 - 18r). A red channel above 100 on
        // the black image can only come from the badge.
        val badge = copy.getPixel((60 * ratio).toInt(), (400 - 18 * ratio).toInt())
        assertTrue("badge pixel ${Integer.toHexString(badge)}", Color.red(badge) > 100)
        // The top-right area stays the image's black, so the badge is confined to its corner.
        assertTrue(Color.red(copy.getPixel(600, 20)) < 20)
    }
}
