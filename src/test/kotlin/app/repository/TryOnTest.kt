/*
 * Exercises the repository's image upload and try-on calls against a TelreVelServer started before
 * each test. Input images are drawn in memory with java.awt, written as PNGs to the cache
 * directory and passed as file Uris. The test then builds a Portrait and a Clothe from the image
 * ids the server returns and collects the whole try-on flow.
 */
package app.repository

import android.net.Uri
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Input checks and a try-on task against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TryOnTest {
    private val f = ServerFixture()

    @Before
    fun setUp() {
        f.startServer()
    }

    @After
    fun tearDown() {
        f.close()
        stopKoin()
    }

    /**
     * Draws on a transparent ARGB canvas of the given size, saves it as a PNG in the cache
     * directory and returns its file Uri.
     */
    private fun png(name: String, width: Int, height: Int, draw: (BufferedImage) -> Unit): Uri {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).also(draw)
        val file = File(f.app.cacheDir, name).also { ImageIO.write(image, "png", it) }
        return Uri.fromFile(file)
    }

    @Test
    fun clothePhotoTheServerRejectsGivesTheErrorResult() = runBlocking {
        // A zero-byte file is sent as the clothe photo, and the server's 400 body is kept whole in
        // errorBody.
        val empty = Uri.fromFile(File(f.app.cacheDir, "empty.jpg").apply { writeBytes(ByteArray(0)) })

        val result = f.repository.prepareImage(empty)

        assertTrue(result is ErrorResult)
        assertEquals(400, (result as ErrorResult).errorCode)
        assertTrue(result.errorBody!!.contains("\"is_clothes\":false"))
    }

    @Test
    fun tryOnTaskGoesFromCreatedThroughProgressToAResultImage() = runBlocking {
        val grey = Color(0x808080).rgb
        // The model is flat grey throughout, so any non-grey pixel in the result comes from the
        // garment.
        val modelUri = png("model.png", 200, 320) { img -> for (x in 0 until 200) for (y in 0 until 320) img.setRGB(x, y, grey) }
        // Draws a 100 x 100 red square at 10..109 on a transparent 120 x 120 canvas.
        val clotheUri = png("shirt.png", 120, 120) { img -> for (x in 10 until 110) for (y in 10 until 110) img.setRGB(x, y, Color.RED.rgb) }
        val model = (f.repository.uploadPortraitImage(modelUri) as SuccessResult).data
        val garment = (f.repository.prepareImage(clotheUri) as SuccessResult).data
        assertTrue(model.isGood)
        assertEquals(ClothType.TOP, garment.clothesType)
        val now = System.currentTimeMillis()
        // The portrait and clothe carry the image ids the server gave back from the two uploads
        // above.
        val portrait = Portrait("p1", modelUri.toString(), modelUri.toString(), true, model.imageId, false, null, now, now)
        val clothe = Clothe(
            "c1", clotheUri.toString(), clotheUri.toString(), garment.imageId, ClothType.TOP, SourceType.TOP, false,
            now, now, Gender.Women, null, null, null, null, null, false,
        )

        // toList collects until the flow completes, so events holds every update in order.
        val events = f.repository.observeTryOn(portrait, clothe, null).toList()

        // Every event but the last is progress, 50 then 100, and the last event is the result.
        assertEquals(listOf(50, 100), events.dropLast(1).map { (it as InProgress).progress })
        val result = events.last() as Success
        assertFalse(result.isNSFW)
        // The result URL is read like any URL, and the image must match the model's 200 x 320
        // size.
        val image = ImageIO.read(URL(result.resultUrl))
        assertEquals(200 to 320, image.width to image.height)
        // The garment is drawn over the model's body; the background corner stays the model's.
        assertEquals(grey, image.getRGB(2, 2))
        assertNotEquals(grey, image.getRGB(100, 120))
    }
}
