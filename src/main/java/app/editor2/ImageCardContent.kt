/*
 * Builds the column-scoped content lambda for an image card, loading the URI with Coil's
 * AsyncImage.
 */
package app.editor2

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

// Kind 0 shows only the image, any other kind draws it over a placeholder background.
internal fun imageCardContent(
    uri: Uri,
    kind: Int,
): @Composable ColumnScope.() -> Unit = {
    when (kind) {
        0 -> {
            // No content scale is given here, so Coil's default Fit applies and the image may
            // leave empty bands, unlike the cropped branch below.
            AsyncImage(
                model = uri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

        else -> {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Declared before the async image, so the Box draws it underneath. It shows while
                // the URI loads, if loading fails, or where the image is transparent. Both layers
                // use Crop so they cover the same bounds.
                Image(
                    painter = painterResource(2131231185),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )

                AsyncImage(
                    model = uri,
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
