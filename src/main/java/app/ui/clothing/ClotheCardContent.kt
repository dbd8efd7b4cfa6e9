/*
 * Shows the clothe's thumbnail as the whole card body, loaded by Coil's AsyncImage and cropped to
 * cover the card.
 */
package app.ui.clothing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.calvoza.telrevel.data.model.Clothe

/** Composes the body of a small card showing the thumbnail of [clothe]. */
@Composable
fun ColumnScope.ClotheCardContent(clothe: Clothe) {
    // The Box takes all the space the card's column gives it, so the image inside can fill the
    // same area.
    Box(modifier = Modifier.fillMaxSize()) {
        // Crop keeps the aspect ratio and trims what overflows, so no empty bands show; a null
        // description marks the image as decorative.
        AsyncImage(
            model = clothe.thumbnailUri,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
