/*
 * Chooses an outfit card body from idx: index 1 shows the result image with a strip of small
 * preview cards, and every other index shows the portrait thumbnail. The strip reuses this same
 * function with index 0 for the portrait preview and ClotheCardContent for each clothe. It needs
 * at least one clothe in outfit.clothes and shows a second one only when the list has it.
 */
package app.ui.clothing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.calvoza.telrevel.data.model.Outfit

/**
 * Composes the body of an outfit card:
 *
 * - **0** and any other value: the portrait thumbnail.
 * - **1**: the result image with a bottom strip holding small disabled cards for the
 *   portrait, the first clothe and, if present, the second clothe.
 */
@Composable
fun ColumnScope.OutfitDetailContent(outfit: Outfit, idx: Int) {
    // Index 0 and the else branch draw the same thing, so only the value 1 changes the output.
    when (idx) {
        // The portrait thumbnail is cropped to fill the card.
        0 -> Box(modifier = Modifier.fillMaxSize()) {
            AsyncImage(
                model = outfit.portrait.thumbnailUri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The image and the strip share one Box, so the strip is drawn on top of the image.
        1 -> Box(modifier = Modifier.fillMaxSize()) {
            // The result image fills the whole card; the strip is then aligned to the bottom of
            // this Box.
            AsyncImage(
                model = outfit.resultUrl,
                contentDescription = "Outfit Image",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The 80dp strip fades from transparent to black at 70% alpha, so the preview cards
            // stand out against the image; bottom alignment places the 40dp cards at the lower
            // edge after the 8dp padding. With two clothes the three cards span 3×40 + 2×6 =
            // 132dp.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f))))
                    .padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                verticalAlignment = Alignment.Bottom
            ) {
                // The onClick overload of Card needs a lambda; remember keeps one instance across
                // recompositions, and enabled = false stops the card from reacting to taps.
                Card(
                    onClick = remember { {} },
                    modifier = Modifier.width(40.dp).height(40.dp),
                    enabled = false,
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, Color(0x1AFFFFFF))
                ) {
                    // Calling with index 0 reuses the portrait branch above, which crops the
                    // thumbnail to this 40dp card.
                    OutfitDetailContent(outfit, 0)
                }
                // first() throws on an empty list, so callers must supply at least one clothe.
                val clothe = outfit.clothes.first()
                // This card has the same size, shape and border as the portrait card, so the strip
                // looks uniform.
                Card(
                    onClick = remember { {} },
                    modifier = Modifier.width(40.dp).height(40.dp),
                    enabled = false,
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, Color(0x1AFFFFFF))
                ) {
                    // The first clothe's thumbnail is cropped to fill this 40dp card.
                    ClotheCardContent(clothe)
                }
                // getOrNull returns null when there is no second clothe, so a one-clothe outfit
                // shows only two cards.
                val second = outfit.clothes.getOrNull(1)
                if (second != null) {
                    // This third card appears only when the outfit has a second clothe.
                    Card(
                        onClick = remember { {} },
                        modifier = Modifier.width(40.dp).height(40.dp),
                        enabled = false,
                        shape = RoundedCornerShape(8.dp),
                        border = BorderStroke(1.dp, Color(0x1AFFFFFF))
                    ) {
                        // Any clothes after the second are never shown in the strip.
                        ClotheCardContent(second)
                    }
                }
            }
        }
        else -> Box(modifier = Modifier.fillMaxSize()) {
            // This matches branch 0, so any other index, including a negative one, still shows the
            // portrait.
            AsyncImage(
                model = outfit.portrait.thumbnailUri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
