package clothe.imaging

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.clothe.ClotheImageLoader
import java.io.File

/**
 * The image at [url] as a bitmap (the decompiled code's `com.bumptech.glide.c_2.r`): an http(s)
 * address is downloaded, a content or file uri or a plain file path is read; null when it can't
 * be read or decoded.
 */
suspend fun loadBitmap(context: Context, url: String): Bitmap? {
    val uri = Uri.parse(url)
    return when (uri.scheme) {
        "http", "https" -> ClotheImageLoader().loadBitmap(url)
        null -> decodeBitmap(context, Uri.fromFile(File(url)), Int.MAX_VALUE)
        else -> decodeBitmap(context, uri, Int.MAX_VALUE)
    }
}
