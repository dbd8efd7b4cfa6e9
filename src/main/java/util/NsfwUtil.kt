package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object NsfwUtil {
    /** Only a server answer of "NSFW" blocks; an unknown answer does not. */
    fun checkNsfw(isNsfw: Boolean?): Boolean = isNsfw == true
}

/** The image a base64 string (the server's mask) encodes. */
fun convertBase64ToBitmap(base64: String): Bitmap {
    val bytes = Base64.decode(base64, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
