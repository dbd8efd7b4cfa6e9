/*
 * Draws one 56dp tile of a lazy list, found by index in the given asset list. Photos load straight
 * from their uri, and other asset types show a frame decoded from the video. A small close icon in
 * the top-end corner passes the asset to onItemClick.
 */
package app.imagepicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.media.AssetType
import app.media.SnapAsset
import theme.AppColors.itemBackground as ItemBackgroundColor
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest

class ItemGridContent(private val items: List<SnapAsset>, private val onItemClick: (SnapAsset) -> Unit) {
    @Composable
    fun LazyItemScope.Content(index: Int) {

        // Content extends LazyItemScope, so it can be called only inside a lazy list item block.
        Box(modifier = Modifier.size(56.dp)) {
            // Drawn first so it lies under the image. It also stays visible as an empty tile when
            // there is no asset.
            Box(Modifier.padding(4.dp).fillMaxSize().background(ItemBackgroundColor, RectangleShape))
            // getOrNull keeps an index past the end from throwing. For example, index 5 with three
            // items gives null, and only the background tile is drawn.
            val asset = items.getOrNull(index)
            if (asset != null) {
                // Any type other than PHOTO takes the video branch.
                if (asset.type == AssetType.PHOTO) {
                    AsyncImage(model = asset.uri, contentDescription = null, modifier = Modifier.padding(4.dp).fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    // Videos are shown by a decoded frame
                    val context = LocalContext.current
                    // A full ImageRequest is needed to set the decoder factory, which a plain uri
                    // model cannot carry.
                    val request = ImageRequest.Builder(context).data(asset.uri).decoderFactory(VideoFrameDecoder.Factory()).build()
                    AsyncImage(model = request, contentDescription = null, modifier = Modifier.padding(4.dp).fillMaxSize(), contentScale = ContentScale.Crop)
                }
                // Only this 12dp icon reports the asset; a click on the tile itself does nothing.
                IconButton(onClick = { onItemClick(asset) }, modifier = Modifier.align(Alignment.TopEnd).size(12.dp)) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }
}
