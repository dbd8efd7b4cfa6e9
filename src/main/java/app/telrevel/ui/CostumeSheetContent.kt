/*
 * Draws the content of a bottom sheet for one costume: a drag handle, a header whose image and
 * title are sized and placed from the HeaderState in layoutState, a scrolling costume grid, and a
 * row of two buttons. The header reads layoutState.value during composition, so each new
 * HeaderState recomposes it with new sizes. The grid takes the space left between the header and
 * the buttons and passes its scrolling through scrollConnection. Both buttons first hide
 * sheetState in scope and then call their callbacks.
 */
package app.telrevel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.telrevel.costume.CostumeLambda
import app.telrevel.grid.CostumeGrids
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import theme.AppColors
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.data.remote.network.response.getDisplayName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class CostumeSheetContent(
    val scrollConnection: NestedScrollConnection,
    val gridState: LazyGridState,
    val costume: TraditionalCostume,
    val layoutState: State<HeaderState>,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onIconAction: () -> Unit,
    val onIconActionDone: () -> Unit,
    val onMainAction: () -> Unit,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        Column(Modifier.fillMaxSize()) {
            // Small rounded bar at the top of the sheet
            Box(
                Modifier.align(Alignment.CenterHorizontally).padding(top = 8.dp).width(40.dp).height(6.dp)
                    .background(AppColors.sheetHandle, RoundedCornerShape(20))
            )
            Spacer(Modifier.height(16.dp))
            val layout = layoutState.value
            // The box is as tall as the image plus its bottom padding; with imageHeight 120 and
            // imageBottomPadding 8 it is 128 dp, and the title is drawn over it at titleOffsetLeft
            // and titleOffsetTop.
            Box(Modifier.fillMaxWidth().height((layout.imageHeight + layout.imageBottomPadding).dp)) {
            val horizontalPadding = 16f
            val cornerRadius = 12f
                // The image is cropped to fill the width and height the layout gives it, then
                // clipped to 12 dp rounded corners.
                AsyncImage(
                    costume.thumbnailUrl, null,
                    Modifier.padding(horizontal = horizontalPadding.dp).width(layout.imageWidth.dp).height(layout.imageHeight.dp)
                        .clip(RoundedCornerShape(cornerRadius.dp)),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    costume.getDisplayName(),
                    Modifier.padding(start = layout.titleOffsetLeft.dp, top = layout.titleOffsetTop.dp, end = horizontalPadding.dp).fillMaxWidth(),
                    color = AppColors.primaryText, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium,
                )
            }
            Spacer(Modifier.height(8.dp))
            // weight(1f) gives the grid all the height the fixed-size children leave, which keeps
            // the buttons at the bottom; nestedScroll lets scrollConnection see the grid's scroll
            // deltas.
            CostumeGrids.CostumeGrid(Modifier.weight(1f).nestedScroll(scrollConnection), gridState, CostumeLambda(costume, 16))
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            val buttonHeight = 48f
                // Each button hides the sheet first, then runs its action.
                OutlinedButton(
                    { scope.launch { sheetState.hide() }.invokeOnCompletion { onIconAction(); onIconActionDone() } },
                    Modifier.height(buttonHeight.dp), shape = RoundedCornerShape(12.dp),
                ) { Icon(Icons.Filled.Close, stringResource(R.string.costume_close)) }
                Spacer(Modifier.width(8.dp))
                // weight(1f) makes this button fill the row width that the close button and the
                // spacer leave.
                Button(
                    { scope.launch { sheetState.hide() }.invokeOnCompletion { onMainAction() } },
                    Modifier.weight(1f).height(buttonHeight.dp),
                ) { Text(stringResource(R.string.costume_try_on)) }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
