package app.outfit

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.editor2.fileProviderUri
import java.io.File

/**
 * Offers the image at [uri] to other apps (the decompiled code's `com.bumptech.glide.c_2.I`): a
 * chooser over an ACTION_SEND of the image, readable by the receiving app.
 */
fun shareImage(context: Context, uri: Uri) {
    // The app's own files (file uris) go out through its FileProvider, as other apps can't read them.
    val shared = if (uri.scheme == "file") fileProviderUri(context, File(uri.path!!)) else uri
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, shared)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, null))
}
