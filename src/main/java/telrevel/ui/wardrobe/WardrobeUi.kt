/*
 * Builds the wardrobe screen's Compose pieces: a titled section of clothes in a horizontally
 * scrolling grid, a card for each clothe, and a modal bottom sheet for filters. ItemsSection draws
 * a header row with a "see all" link, then sizes a LazyHorizontalGrid from the screen width and
 * fills it with ClotheCard. Each card reports taps with its own Clothe, and ClotheComposable draws
 * its content. FilterSheet logs a launch event, opens a fully expanded sheet and hands its scope
 * and sheet state to FilterSheetContent. Results leave only through the caller's callbacks: item,
 * edit and see-all taps, filter completion, and dismissal.
 */
package telrevel.ui.wardrobe

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale as ComposeLocale
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.media3.common.Metadata
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.metadata.MetadataInputBuffer
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.common.util.concurrent.ListenableFuture
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import app.telrevel.ui.FilterResult
import theme.AppColors
import app.ui.HorizontalSpacer

/**
 * The lint suppression covers the read of screenWidthDp below. isLoading is not shown separately:
 * every card receives it as isSelected, so one flag marks the whole section at once.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun ItemsSection(
    title: String,
    count: Int,
    items: List<Clothe>,
    onItemClick: (Clothe) -> Unit,
    onSeeAllClick: () -> Unit,
    modifier: Modifier,
    isLoading: Boolean = false,
    onEditClick: (Clothe) -> Unit = {},
    tooltipContainer: (LayoutCoordinates) -> Unit = {}
) {

    Column(
        modifier = modifier
    ) {

        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .weight(1f),
                color = AppColors.TextPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium
            )
            HorizontalSpacer(8)
            // The count is shown only above 10, so 12 gives the see-all label followed by " (12)",
            // while 10 or fewer gives the bare label.
            val seeAllText = if (count > 10) {
                "${stringResource(id = R.string.see_all)} ($count)"
            } else {
                stringResource(id = R.string.see_all)
            }
            // clip comes before clickable so the ripple stays inside the pill shape, and padding
            // comes after clickable so the touch area includes the padding.
            Text(
                text = seeAllText,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable { onSeeAllClick() }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = AppColors.Primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The width comes from the configuration's screenWidthDp in dp, so cards resize when the
        // configuration changes, for example on rotation.
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        val paddings = 40
        // 40 dp of horizontal space is subtracted and the rest is divided by 3.2, so three cards
        // and part of a fourth are visible, hinting that the row scrolls. For a 400 dp screen:
        // (400 - 40) / 3.2 = 112.5 dp per card.
        val itemWidth = (screenWidth - paddings).toFloat() / 3.2f

        // Each row is assumed to be 5/4 of the card width, and the expression evaluates left to
        // right as ((5 * w) / 4) * 2. With w = 112.5 this gives 140.625 * 2 + 32 = 313.25 dp for
        // two rows, or 140.625 + 24 = 164.625 dp for one row. The extra dp covers the 8 dp
        // vertical content padding on each side, plus the 8 dp row spacing in the two-row case.
        val gridHeight = if (items.size > 3) 5 * itemWidth / 4 * 2 + 32 else 5 * itemWidth / 4 + 24

        // This uses the same threshold of more than 3 items as gridHeight and must stay in step
        // with it; otherwise the rows would not fit the computed height. An empty list still gets
        // one row at single-row height.
        val lines = if (items.size > 3) 2 else 1

        // With a fixed number of rows, items fill each column top to bottom before moving right.
        // With two rows, items 0 and 1 share the first column.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(lines),
            modifier = Modifier.height(gridHeight.dp).fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only the width is set here, to the computed itemWidth; the height is whatever the
            // grid row provides.
            items(items) { clothe ->
                ClotheCard(
                    clothe = clothe,
                    onClick = onItemClick,
                    modifier = Modifier.width(itemWidth.dp),
                    isSelected = isLoading,
                    onEditClick = onEditClick,
                    tooltipContainer = tooltipContainer
                )
            }
        }
    }
}

/**
 * The whole card is one click target that returns this card's Clothe to onClick. It has 12 dp
 * corners and a 1 dp translucent white border, and the edit and tooltip callbacks pass straight
 * through to ClotheComposable.
 */
@Composable
fun ClotheCard(
    clothe: Clothe,
    onClick: (Clothe) -> Unit,
    modifier: Modifier,
    isSelected: Boolean,
    onEditClick: (Clothe) -> Unit = {},
    tooltipContainer: (LayoutCoordinates) -> Unit = {}
) {
    Card(
        onClick = { onClick(clothe) },
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, Color(0x1AFFFFFF))
    ) {
        // isSelected, tooltipContainer and onEditClick are forwarded unchanged, so the card adds
        // no behaviour beyond the click and its frame.
        ClotheComposable(
            clothe = clothe,
            isSelected = isSelected,
            tooltipContainer = tooltipContainer,
            onEditClick = onEditClick
        )
    }
}

/**
 * The filter and the possibly null filterConfig are passed to the sheet content unchanged. The
 * chosen result reaches the caller only through onFilterDone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSheet(
    filter: Filter,
    filterConfig: FilterConfig?,
    onFilterDone: (FilterResult) -> Unit,
    onDismissRequest: () -> Unit,
) {

    // The event call sits in this composable's body ahead of the sheet, so it runs as part of
    // composing the filter sheet.
    TrackEvent("WARDROBE_FILTER_LAUNCH")

    // Skipping the partially expanded state makes the sheet open straight to full height and hide
    // without stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The scope stays alive while this composable is in the composition. It goes to the content
    // together with sheetState, so the content can launch work against the sheet.
    val scope = rememberCoroutineScope()
    // Dismissing the sheet by scrim tap, back or drag calls onDismissRequest. statusBarsPadding
    // keeps the sheet from rising under the status bar, and the drag handle is replaced by
    // FilterSheetDragHandle.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = { FilterSheetDragHandle() }
    ) {
        // Arguments are passed by position in this order: config, scope, state, dismiss, filter,
        // done. Any change to FilterSheetContent's parameter order must be mirrored here.
        FilterSheetContent(filterConfig, scope, sheetState, onDismissRequest, filter, onFilterDone)
    }
}
