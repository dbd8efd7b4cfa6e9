package testing

import android.content.Context
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A [w]×[h] PNG named [name] in the app's files, each pixel [color] (black unless given); its file uri. */
fun Context.png(name: String, w: Int, h: Int, color: (Int, Int) -> Int = { _, _ -> 0 }) =
    "file://" + File(filesDir, name).also { f ->
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until w) for (y in 0 until h) setRGB(x, y, color(x, y))
        }, "png", f)
    }.path
