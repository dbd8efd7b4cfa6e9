/*
 * Draws one clothe tile as stacked layers in a Box: a fixed drawable fills the tile, and the
 * clothe's image, loaded from its uri, is drawn over it, both cropped to fill. When showBadge is
 * set, a bordered, darkened overlay covers the tile and may center one of two icons picked by
 * iconFilled. When showLabel is set, a round white close button sits at the bottom start.
 */
package app.editor2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppColors
import coil.compose.AsyncImage

/**
 * Internal content composable for the clothe card
 */
@Composable
fun ColumnScope.ClotheCardContent(
  clothe: ClotheEntry,
  showBadge: Boolean,
  showLabel: Boolean,
  labelContent: () -> Unit,
  showIcon: Boolean,
  iconFilled: Boolean
) {
  Box(modifier = Modifier.fillMaxSize()) {
    // Drawn first, so it stays visible beneath the AsyncImage until that image paints over it.
    Image(
      painter = painterResource(2131231185),
      contentDescription = "",
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop
    )
    AsyncImage(
      model = clothe.uri,
      contentDescription = "",
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop
    )

    if (showBadge) {
      // Padding comes before border and background, so the 3dp border and the 30% black tint both
      // sit 1dp inside the tile edge.
      Box(
        modifier = Modifier
          .padding(1.dp)
          .fillMaxSize()
          .border(3.dp, AppColors.selectedBorder, RoundedCornerShape(12.dp))
          .background(Color.Black.copy(alpha = 0.3f), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
      ) {
        // showIcon has effect only together with showBadge, because the icon lives inside the
        // badge overlay.
        if (showIcon) {
          val icon = if (iconFilled) {
            painterResource(2131230924)
          } else {
            painterResource(2131231007)
          }
          Icon(painter = icon, contentDescription = null, tint = AppColors.SelectedIcon)
        }
      }
    }

    if (showLabel) {
      // labelContent is passed as the click action, not as content.
      Surface(
        onClick = labelContent,
        modifier = Modifier.align(Alignment.BottomStart),
        shape = CircleShape,
        color = Color.White
      ) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
      }
    }
  }
}
