/*
 * Gathers the wardrobe screen's Compose UI with a set of standalone helpers. The UI path runs from
 * WardrobeBody through WardrobePager to pages that show a row of occasion chips over a four-column
 * clothe grid, with an action sheet, a costume dialog and a tooltip overlay. Per-screen state
 * lives in remembered values such as the selected item, the sheet flag and the selected costume,
 * while scrolling and paging follow the ui state through keyed effects. The helpers resolve text
 * style defaults, set system window flags, adapt a Deferred to a ListenableFuture, and match views
 * against a path. Others load reflective members behind CrashShieldHandler, try Glide header
 * parsers in turn, and measure the window height.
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
import androidx.compose.ui.text.style.TextForegroundStyle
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
import com.facebook.internal.y_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.r_2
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

/**
 * Zero returns null straight away and skips enumOrdinal. Any other value is passed to enumOrdinal,
 * and its result picks a mode in a fixed order: if enumOrdinal returns 3, the result is SRC_OVER.
 * A result outside 0 to 17 falls to the else branch and also returns null.
 */
fun porterDuffModeOf(blendMode: Int): PorterDuff.Mode? {
    if (blendMode == 0) {
        return null
    }
    return when (enumOrdinal(blendMode)) {
        0 -> PorterDuff.Mode.CLEAR
        1 -> PorterDuff.Mode.SRC
        2 -> PorterDuff.Mode.DST
        3 -> PorterDuff.Mode.SRC_OVER
        4 -> PorterDuff.Mode.DST_OVER
        5 -> PorterDuff.Mode.SRC_IN
        6 -> PorterDuff.Mode.DST_IN
        7 -> PorterDuff.Mode.SRC_OUT
        8 -> PorterDuff.Mode.DST_OUT
        9 -> PorterDuff.Mode.SRC_ATOP
        10 -> PorterDuff.Mode.DST_ATOP
        11 -> PorterDuff.Mode.XOR
        12 -> PorterDuff.Mode.ADD
        13 -> PorterDuff.Mode.MULTIPLY
        14 -> PorterDuff.Mode.SCREEN
        15 -> PorterDuff.Mode.OVERLAY
        16 -> PorterDuff.Mode.DARKEN
        17 -> PorterDuff.Mode.LIGHTEN
        else -> null
    }
}

/**
 * The match is exact and case-sensitive, so "GET" and "HEAD" return false while "get" or "POST"
 * return true.
 */
fun permitsRequestBody(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}

/**
 * Returns true when the item size is positive and the layout is reversed, or when the size is zero
 * or negative and the layout is not reversed. For example, a size of 0 with reverseLayout false
 * gives true, and a size of 5 with reverseLayout false gives false. getItemSize is read twice,
 * once for each branch.
 */
fun isReverseLayout(state: PagerState): Boolean {
    val reverseLayout = state.layoutInfo.reverseLayout
    return getItemSize(state) > 0f && reverseLayout || !(getItemSize(state) > 0f) && !reverseLayout
}

/**
 * Takes the x component of upDownDifference for a horizontal pager and the y component for any
 * other orientation.
 */
fun getItemSize(state: PagerState): Float {
    return if (state.layoutInfo.orientation == Orientation.Horizontal) {
        state.upDownDifference.x
    } else {
        state.upDownDifference.y
    }
}

/**
 * Returns a copy in which each unspecified or null span and paragraph attribute is replaced by a
 * fixed default. platformStyle and lineHeightStyle are copied over unchanged, and the layout
 * direction is used only to settle the text direction.
 */
fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle {
    val spanStyle = style.spanStyle
    val foreground = spanStyle.textForegroundStyle
    val textForegroundStyle =
        if (foreground == TextForegroundStyle.Unspecified) defaultTextForegroundStyle() else foreground

    // The locale list is only filled in when the style has none, so a style with an explicit
    // locale list never touches the shared cache.
    var localeList = spanStyle.localeList
    if (localeList == null) {
        val delegate = platformLocaleDelegate
        val platformLocales = android.os.LocaleList.getDefault()
        // Holding delegate.lock keeps the two cache fields, lastPlatformLocaleList and
        // lastLocaleList, updated together when several callers resolve styles at once.
        synchronized(delegate.lock) {
            var cached = delegate.lastLocaleList
            // The check compares object identity, not contents. A LocaleList that getDefault
            // returns as a new object rebuilds the cache even when it holds the same locales, and
            // the same object reuses the cached list.
            if (cached == null || platformLocales !== delegate.lastPlatformLocaleList) {
                val size = platformLocales.size()
                val locales = ArrayList<ComposeLocale>(size)
                // Each platform locale is wrapped in a Compose Locale in index order, so the first
                // locale stays the preferred one.
                for (i in 0 until size) {
                    locales.add(ComposeLocale(platformLocales.get(i)))
                }
                cached = ComposeLocaleList(locales)
                delegate.lastPlatformLocaleList = platformLocales
                delegate.lastLocaleList = cached
            }
            localeList = cached
        }
    }

    val resolvedSpanStyle = SpanStyle(
        textForegroundStyle = textForegroundStyle,
        fontSize = if (spanStyle.fontSize.isUnspecified) DefaultFontSize else spanStyle.fontSize,
        fontWeight = spanStyle.fontWeight ?: FontWeight.Normal,
        fontStyle = spanStyle.fontStyle ?: FontStyle.Normal,
        fontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis.All,
        fontFamily = spanStyle.fontFamily ?: FontFamily.Default,
        fontFeatureSettings = spanStyle.fontFeatureSettings ?: "",
        letterSpacing = if (spanStyle.letterSpacing.isUnspecified) DefaultLetterSpacing else spanStyle.letterSpacing,
        baselineShift = spanStyle.baselineShift ?: BaselineShift(0f),
        textGeometricTransform = spanStyle.textGeometricTransform ?: TextGeometricTransform.None,
        localeList = localeList,
        background = if (spanStyle.background == Color.Unspecified) DefaultBackgroundColor else spanStyle.background,
        textDecoration = spanStyle.textDecoration ?: TextDecoration.None,
        shadow = spanStyle.shadow ?: Shadow.None,
        drawStyle = spanStyle.drawStyle ?: Fill
    )

    val paragraphStyle = style.paragraphStyle
    // Content becomes ContentOrLtr or ContentOrRtl to match the layout direction, and Unspecified
    // becomes plain Ltr or Rtl. For example, Unspecified with Rtl resolves to Rtl, and any
    // explicit direction is kept as it is.
    val textDirection = when (paragraphStyle.textDirection) {
        TextDirection.Content -> when (direction) {
            LayoutDirection.Ltr -> TextDirection.ContentOrLtr
            LayoutDirection.Rtl -> TextDirection.ContentOrRtl
        }
        TextDirection.Unspecified -> when (direction) {
            LayoutDirection.Ltr -> TextDirection.Ltr
            LayoutDirection.Rtl -> TextDirection.Rtl
        }
        else -> paragraphStyle.textDirection
    }
    val resolvedParagraphStyle = ParagraphStyle(
        textAlign = if (paragraphStyle.textAlign == TextAlign.Unspecified) TextAlign.Start else paragraphStyle.textAlign,
        textDirection = textDirection,
        lineHeight = if (paragraphStyle.lineHeight.isUnspecified) DefaultLineHeight else paragraphStyle.lineHeight,
        textIndent = paragraphStyle.textIndent ?: TextIndent.None,
        platformStyle = paragraphStyle.platformStyle,
        lineHeightStyle = paragraphStyle.lineHeightStyle,
        lineBreak = if (paragraphStyle.lineBreak == LineBreak.Unspecified) LineBreak.Simple else paragraphStyle.lineBreak,
        hyphens = if (paragraphStyle.hyphens == Hyphens.Unspecified) Hyphens.None else paragraphStyle.hyphens,
        textMotion = paragraphStyle.textMotion ?: TextMotion.Static
    )
    // The top-level platformStyle is taken from the input style rather than rebuilt from the two
    // resolved parts.
    return TextStyle(resolvedSpanStyle, resolvedParagraphStyle, style.platformStyle)
}

/**
 * A zero angle returns the modifier unchanged, so no graphics layer is added when there is nothing
 * to rotate.
 */
fun rotate(modifier: Modifier, degrees: Float): Modifier {
    return if (degrees != 0f) modifier.graphicsLayer(rotationZ = degrees) else modifier
}

/**
 * Picks one of three paths by SDK level: 35 and up, 30 to 34, and below 30. Only the last path
 * edits the decor view's systemUiVisibility directly.
 */
fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 35) {
        applyDecorFitsSystemWindowsApi35(window, decorFitsSystemWindows)
    } else if (sdkInt >= 30) {
        applyDecorFitsSystemWindowsApi30(window, decorFitsSystemWindows)
    } else {
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        // 0x700: LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = if (decorFitsSystemWindows) {
            // Fitting the system windows clears the three flags and leaves all other visibility
            // bits as they were. Not fitting sets the flags on top of the existing bits.
            systemUiVisibility and 0x700.inv()
        } else {
            systemUiVisibility or 0x700
        }
    }
}

/**
 * Wraps the pager in a card with rounded top corners and routes drags on the card to
 * detectSheetDrag. The pointerInput key is Unit, so the detector is not restarted on recomposition
 * and keeps working with the bottomMenuState it captured first.
 */
@Composable
fun WardrobeBody(
    uiState: PortraitUiState,
    onAddClotheClick: () -> Unit,
    onClotheClick: (Clothe) -> Unit,
    onEditClotheClick: (Clothe) -> Unit,
    onOccasionChanged: (Occasion) -> Unit,
    onTabChanged: (Int) -> Unit,
    bottomMenuState: ContentState,
    modifier: Modifier
) {
    Card(
        modifier = modifier.pointerInput(Unit) {
            detectSheetDrag(bottomMenuState.draggableState)
        },
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.Background)
    ) {
        // The pager gets a fresh Modifier because the caller's modifier is already applied to the
        // Card.
        WardrobePager(
            uiState = uiState,
            onAddClotheClick = onAddClotheClick,
            onClotheClick = onClotheClick,
            onEditClotheClick = onEditClotheClick,
            onOccasionChanged = onOccasionChanged,
            onTabChanged = onTabChanged,
            bottomMenuState = bottomMenuState,
            modifier = Modifier
        )
    }
}

/**
 * The page shown is driven only by uiState.selectedScreenIndex. The tabs report taps through
 * onTabChanged, the pager cannot be swiped, and the effect below animates to whichever index the
 * state holds.
 */
@Composable
private fun WardrobePager(
    uiState: PortraitUiState,
    onAddClotheClick: () -> Unit,
    onClotheClick: (Clothe) -> Unit,
    onEditClotheClick: (Clothe) -> Unit,
    onOccasionChanged: (Occasion) -> Unit,
    onTabChanged: (Int) -> Unit,
    bottomMenuState: ContentState,
    modifier: Modifier
) {
    Column(
        modifier = modifier
    ) {
        TabRow(
            selectedTabIndex = uiState.selectedScreenIndex,
            divider = {}
        ) {
            WardrobeTabs(uiState, onTabChanged)
        }
        // initialPage is read only when the pager state is first created. Later index changes
        // reach the pager through the LaunchedEffect, not through this value.
        val pagerState = rememberPagerState(initialPage = uiState.selectedScreenIndex) { wardrobePageCount() }
        // The effect is keyed on the index, so each change cancels any running animation and
        // starts a new scroll to the new page.
        LaunchedEffect(uiState.selectedScreenIndex) {
            pagerState.animateScrollToPage(uiState.selectedScreenIndex)
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = false
        ) { page ->
            WardrobePage(
                page,
                uiState,
                bottomMenuState,
                onClotheClick,
                onEditClotheClick,
                onAddClotheClick,
                onOccasionChanged
            )
        }
    }
}

/**
 * Shows the occasion chip row above a four-column grid. selectedItem and showSheet hold which
 * clothe the action sheet is for and whether the sheet is visible, and clotheGridItems receives
 * both.
 */
@Composable
private fun ClotheListContent(
    bottomMenuState: ContentState,
    occasionMenuItems: List<OccasionMenuItem>,
    items: List<ClotheItem>,
    screenName: String?,
    occasion: Occasion?,
    onClotheClick: (Clothe) -> Unit,
    onEditClotheClick: (Clothe) -> Unit,
    onAddClotheClick: () -> Unit,
    onTraditionalCostumeClick: (TraditionalCostume) -> Unit,
    onOccasionChanged: (Occasion) -> Unit,
    modifier: Modifier
) {

    val gridState = rememberLazyGridState()
    val occasionListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val selectedItem = remember { mutableStateOf<ClotheEntry?>(null) }
    val showSheet = remember { mutableStateOf(false) }
    val hapticFeedback = LocalHapticFeedback.current
    // derivedStateOf means readers recompose only when the boolean flips, not on every scroll
    // offset change of the grid.
    val canScrollBackward by remember { derivedStateOf { gridState.canScrollBackward } }

    // Re-runs whenever screenName changes, so a new target screen scrolls the grid again. The
    // occasion effect below does the same for the chip row.
    LaunchedEffect(screenName) {
        scrollToClothe(screenName, items, gridState, scope)
    }
    LaunchedEffect(occasion) {
        scrollToOccasion(occasion, occasionMenuItems, occasionListState, scope)
    }
    // gridState is remembered, so this effect starts once while the composable stays in
    // composition and keeps the bottom menu synchronized with the grid for that whole time.
    LaunchedEffect(gridState) {
        syncBottomMenu(gridState, bottomMenuState)
    }

    Box(modifier = modifier) {
        Column(modifier = Modifier) {
            LazyRow(
                modifier = Modifier.fillMaxWidth().height(56.dp),
                state = occasionListState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(occasionMenuItems) { item ->
                    OccasionChip(item, occasion, onOccasionChanged)
                }
            }
            // The nested scroll connection gets a lambda rather than the value, so it reads
            // canScrollBackward at the moment of each scroll.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .nestedScroll(
                        bottomMenuState.nestedScrollConnection(canScrollBackward = { canScrollBackward })
                    ),
                state = gridState,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                clotheGridItems(
                    items,
                    onAddClotheClick,
                    screenName,
                    onClotheClick,
                    onTraditionalCostumeClick,
                    hapticFeedback,
                    selectedItem,
                    showSheet
                )
            }
        }

        // The sheet is composed only after an item has been selected. The callbacks here only set
        // showSheet to false, so selectedItem keeps its value and the sheet stays composed but
        // hidden.
        selectedItem.value?.let { item ->
            ClotheActionSheet(
                item.clothe,
                showSheet.value,
                !item.isDefault,
                { showSheet.value = false },
                {
                    // The sheet is hidden before the callback runs, so it is already dismissed
                    // when the caller navigates or opens an editor.
                    showSheet.value = false
                    onClotheClick(item.clothe)
                },
                {
                    showSheet.value = false
                    onEditClotheClick(item.clothe)
                },
                {
                    showSheet.value = false
                    onEditClotheClick(item.clothe)
                },
                null
            )
        }
    }
}

/**
 * Adds a traditional costume dialog on top of ClotheListContent. Clicking a costume in the list
 * stores it in selectedCostume, and each of the dialog's three callbacks sets it back to null.
 */
@Composable
fun ClotheListScreen(
    bottomMenuState: ContentState,
    items: List<ClotheItem>,
    occasionMenuItems: List<OccasionMenuItem>,
    screenName: String?,
    occasion: Occasion?,
    onClotheClick: (Clothe) -> Unit,
    onEditClotheClick: (Clothe) -> Unit,
    onAddClotheClick: () -> Unit,
    onOccasionChanged: (Occasion) -> Unit,
    modifier: Modifier
) {
    var selectedCostume by remember { mutableStateOf<TraditionalCostume?>(null) }

    if (selectedCostume != null) {
        // Copies the delegated state into a local val, because the delegated var cannot be
        // smart-cast. The dialog callbacks then capture this costume even after the state is
        // cleared.
        val costume = selectedCostume!!
        TraditionalCostumeDialog(
            costume,
            { selectedCostume = null },
            {
                // The costume is converted with toClothe and passed on as a clothe click before
                // the dialog state is cleared.
                onClotheClick(costume.toClothe())
                selectedCostume = null
            },
            { selectedCostume = null }
        )
    }

    ClotheListContent(
        bottomMenuState = bottomMenuState,
        occasionMenuItems = occasionMenuItems,
        items = items,
        screenName = screenName,
        occasion = occasion,
        onClotheClick = onClotheClick,
        onEditClotheClick = onEditClotheClick,
        onAddClotheClick = onAddClotheClick,
        onTraditionalCostumeClick = { selectedCostume = it },
        onOccasionChanged = onOccasionChanged,
        modifier = Modifier
    )
}

/**
 * Shows the tooltip text, a button and an arrow image. The arrow sits above the text when the
 * tooltip is below its target and below the button when the tooltip is above it.
 */
@Composable
private fun TooltipContent(
    tooltip: TooltipRequest,
    isTopAligned: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {

    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isTopAligned.not()) {
            Image(painter = painterResource(id = R.drawable.tooltip_top), contentDescription = null)
            VerticalSpacer(8)
        }
        val annotatedText = buildAnnotatedString {
            val boldText = stringResource(id = tooltip.highlightTextRes)
            var fullText = stringResource(id = tooltip.textRes)
            // If the plain text does not already contain the highlight string, the text resource
            // is resolved again with the highlight as its format argument. For example, a template
            // "Tap %1$s to start" with highlight "Add" becomes "Tap Add to start".
            if (!fullText.contains(boldText)) {
                fullText = stringResource(tooltip.textRes, boldText)
            }
            append(fullText)
            // indexOf finds only the first occurrence, so only that one gets the primary color.
            val startIndex = fullText.indexOf(boldText)
            // When the highlight still cannot be found, the text is shown with no colored span.
            if (startIndex != -1) {
                addStyle(
                    SpanStyle(
                        color = AppColors.Primary
                    ),
                    start = startIndex,
                    end = startIndex + boldText.length
                )
            }
        }

        Text(
            text = annotatedText,
            color = AppColors.TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
        VerticalSpacer(16)
        Button(onClick = onClick) {
            TooltipButtonLabel(tooltip)
        }
        if (isTopAligned) {
            VerticalSpacer(16)
            Image(
                painter = painterResource(id = R.drawable.tooltip_bottom),
                contentDescription = null
            )
        }

    }
}

/**
 * Draws a full-screen overlay only while tooltipState has a pending request. The overlay is drawn
 * around the request's bounds, and the content is laid out above or below those bounds.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TooltipPopup(
    tooltipState: TooltipState,
    modifier: Modifier
) {
    tooltipState.pendingRequest?.let { tooltipToShow ->
        val density = LocalDensity.current
        val screenHeightPx = rememberWindowHeight()

        val rect = tooltipToShow.bounds

        // Place the tooltip above the target when the target sits in the lower half of the window
        val isTopAligned = (rect.top + rect.bottom) / 2 > screenHeightPx / 2

        Box(modifier = modifier.fillMaxSize()) {
            // Every touch on the overlay goes through handleTooltipTouch, and its boolean result
            // decides whether pointerInteropFilter consumes the event.
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInteropFilter { event -> handleTooltipTouch(event, rect, tooltipToShow) },
                onDraw = { drawTooltipOverlay(rect) }
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (isTopAligned) {
                    Spacer(modifier = Modifier.fillMaxSize().weight(1f))
                    TooltipContent(
                        tooltip = tooltipToShow,
                        isTopAligned = true,
                        onClick = { tooltipToShow.onDismiss() },
                        modifier = Modifier.padding(top = 16.dp)
                    )
                    // This bottom spacer is computed in pixels and then converted to dp. With a
                    // screen of 2000, a rect top of 1500 and a contentHeight of 100, it is 2000 -
                    // 1500 + 12 - 100 = 412 px.
                    Spacer(
                        modifier = Modifier.height(
                            with(density) { (screenHeightPx - rect.top + 12 - tooltipToShow.contentHeight).toDp() }
                        )
                    )
                } else {
                    // Starts the content 12 px below the target's bottom edge. For example, a rect
                    // bottom of 300 gives a 312 px spacer.
                    Spacer(modifier = Modifier.height(with(density) { (rect.bottom + 12).toDp() }))
                    TooltipContent(
                        tooltip = tooltipToShow,
                        isTopAligned = false,
                        onClick = { tooltipToShow.onDismiss() },
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                }
            }
        }
    }
}


/**
 * Reuses ClotheListContent with a reduced chip list. Costume clicks are ignored here because the
 * callback is an empty lambda.
 */
@Composable
fun ClotheListFiltered(
    bottomMenuState: ContentState,
    occasionMenuItems: List<OccasionMenuItem>,
    items: List<ClotheItem>,
    screenName: String?,
    occasion: Occasion?,
    onClotheClick: (Clothe) -> Unit,
    onEditClotheClick: (Clothe) -> Unit,
    onAddClotheClick: () -> Unit,
    onOccasionChanged: (Occasion) -> Unit,
    modifier: Modifier
) {

    // Keep only occasions that have clothes, plus the "all" entry
    val filteredMenuItems = remember(occasionMenuItems) {
        // The filter result is remembered and recomputed only when occasionMenuItems is no longer
        // equal to the previous list. An occasion with a count of 0 is dropped unless its id is
        // "all".
        occasionMenuItems.filter { it.count > 0 || it.occasion.id == "all" }
    }

    ClotheListContent(
        bottomMenuState = bottomMenuState,
        occasionMenuItems = filteredMenuItems,
        items = items,
        screenName = screenName,
        occasion = occasion,
        onClotheClick = onClotheClick,
        onEditClotheClick = onEditClotheClick,
        onAddClotheClick = onAddClotheClick,
        onTraditionalCostumeClick = {},
        onOccasionChanged = onOccasionChanged,
        modifier = Modifier
    )
}

/**
 * Completes the returned future from the Deferred's completion handler. A CancellationException
 * marks the future cancelled, any other throwable fails it, and a normal completion sets the value
 * from getCompleted. The trailing string is the tag that CallbackToFutureAdapter uses to describe
 * the future.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> {
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { throwable ->
            if (throwable != null) {
                if (throwable is CancellationException) {
                    completer.setCancelled()
                } else {
                    completer.setException(throwable)
                }
            } else {
                completer.set(getCompleted())
            }
        }
        "Deferred.asListenableFuture"
    }
}

/**
 * Walks the view tree recursively and returns every view that satisfies the path, each paired with
 * a key. The key builds up one ".index" per level: starting from mapKey "root" with index 0, a
 * visible child at position 2 gets the key "root.0.2".
 */
fun findViewByPath(
    view: View?,
    path: List<PathComponent>,
    level: Int,
    index: Int,
    mapKey: String
): ArrayList<MatchedView> {
    val currentMapKey = "$mapKey.$index"
    val result = ArrayList<MatchedView>()
    // A null view yields an empty list, which also ends recursion on that branch.
    if (view == null) {
        return result
    }
    if (level < path.size) {
        val pathElement = path[level]
        // A ".." element moves to the parent and matches the next level against all of the
        // parent's visible children, so the current view and its siblings are all tried.
        if (pathElement.className == "..") {
            val parent = view.parent
            if (parent is ViewGroup) {
                val visibleViews = findVisibleChildren(parent)
                for (i in visibleViews.indices) {
                    result.addAll(findViewByPath(visibleViews[i], path, level + 1, i, currentMapKey))
                }
            }
            return result
        }
        val className = pathElement.className
        // A "." element accepts the current view right away and returns without checking its
        // children.
        if (className == ".") {
            result.add(MatchedView(view, currentMapKey))
            return result
        }
        // An index of -1 in the path accepts any position. Any other value must equal the view's
        // position among its parent's visible children.
        if (pathElement.index != -1 && index != pathElement.index) {
            return result
        }
        // An exact canonical name match passes. Otherwise, only names containing "android." fall
        // back to comparing the last dotted segment with the view's simple class name. For
        // example, "android.widget.Button" would match a class named Button from another package.
        if (view.javaClass.canonicalName != className) {
            if (!Regex(".*android\\..*").matches(className)) {
                return result
            }
            val parts = className.split(".")
            if (parts.isEmpty()) {
                return result
            }
            if (view.javaClass.simpleName != parts[parts.size - 1]) {
                return result
            }
        }
        // Each set bit adds one check, and all checks must pass: 1 checks the id, 2 the text, 8
        // the content description, 16 the hint and 4 the tag. The text, description, hint and tag
        // checks accept either the raw value or the form produced by y_2.k over y_2.Z.
        val matchBitmask = pathElement.matchBitmask
        if ((matchBitmask and 1) > 0) {
            if (pathElement.id != view.id) {
                return result
            }
        }
        if ((matchBitmask and 2) > 0) {
            val text = getTextOfView(view)
            val hashedText = y_2.k(y_2.Z(text))
            if (pathElement.text != text && pathElement.text != hashedText) {
                return result
            }
        }
        if ((matchBitmask and 8) > 0) {
            val description = view.contentDescription?.toString() ?: ""
            val hashedDescription = y_2.k(y_2.Z(description))
            if (pathElement.description != description && pathElement.description != hashedDescription) {
                return result
            }
        }
        if ((matchBitmask and 16) > 0) {
            val hint = getHintOfView(view)
            val hashedHint = y_2.k(y_2.Z(hint))
            if (pathElement.hint != hint && pathElement.hint != hashedHint) {
                return result
            }
        }
        if ((matchBitmask and 4) > 0) {
            val tag = view.tag?.toString() ?: ""
            val hashedTag = y_2.k(y_2.Z(tag))
            if (pathElement.tag != tag && pathElement.tag != hashedTag) {
                return result
            }
        }
        // A view is added only at the last path level. At earlier levels a matching view adds
        // nothing itself and only lets the search continue into its children.
        if (level == path.size - 1) {
            result.add(MatchedView(view, currentMapKey))
        }
    } else {
        // Past the end of the path every view is added without checks. Because recursion continues
        // below, all visible descendants of a full match are returned as well.
        result.add(MatchedView(view, currentMapKey))
    }
    // Children are numbered by their position among visible children, which is the same numbering
    // the path index test uses.
    if (view is ViewGroup) {
        val visibleViews = findVisibleChildren(view)
        for (i in visibleViews.indices) {
            result.addAll(findViewByPath(visibleViews[i], path, level + 1, i, currentMapKey))
        }
    }
    return result
}

/**
 * Skips INVISIBLE and GONE children, so the positions of the remaining children close up. For
 * example, with children [visible, gone, visible], the third child gets index 1.
 */
fun findVisibleChildren(group: ViewGroup): ArrayList<View> {
    val visibleViews = ArrayList<View>()
    for (i in 0 until group.childCount) {
        val child = group.getChildAt(i)
        if (child.visibility == View.VISIBLE) {
            visibleViews.add(child)
        }
    }
    return visibleViews
}

/**
 * Returns null without any lookup while CrashShieldHandler reports WardrobeUi as crashing. A
 * missing class also gives null, and any other throwable is passed to handleThrowable before null
 * is returned.
 */
fun getClassQuietly(className: String): Class<*>? {
    if (CrashShieldHandler.isObjectCrashing(WardrobeUi::class.java)) {
        return null
    }
    return try {
        try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        }
    } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, WardrobeUi::class.java)
        null
    }
}

/**
 * Uses getDeclaredMethod, which finds methods of any visibility declared on clazz itself but not
 * inherited ones. A missing method gives null.
 */
fun getDeclaredMethodQuietly(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
    if (CrashShieldHandler.isObjectCrashing(WardrobeUi::class.java)) {
        return null
    }
    return try {
        try {
            clazz.getDeclaredMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            null
        }
    } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, WardrobeUi::class.java)
        null
    }
}

/**
 * Uses getMethod, which finds public methods, including inherited ones, but not non-public ones.
 * The guard and error handling are the same as in the other lookups.
 */
fun getMethodQuietly(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
    if (CrashShieldHandler.isObjectCrashing(WardrobeUi::class.java)) {
        return null
    }
    return try {
        try {
            clazz.getMethod(methodName, *args)
        } catch (e: NoSuchMethodException) {
            null
        }
    } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, WardrobeUi::class.java)
        null
    }
}

/**
 * A null obj is passed through uncast, as a static call needs. A non-null obj goes through
 * clazz.cast, and a ClassCastException from that cast reaches the outer catch and handleThrowable.
 */
fun invokeMethodQuietly(clazz: Class<*>, obj: Any?, method: Method, vararg args: Any?): Any? {
    if (CrashShieldHandler.isObjectCrashing(WardrobeUi::class.java)) {
        return null
    }
    return try {
        val target = if (obj != null) clazz.cast(obj) else obj
        // IllegalAccessException and InvocationTargetException are swallowed here and the method
        // returns null, without passing the error to handleThrowable.
        try {
            return method.invoke(target, *args)
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
        null
    } catch (e: Throwable) {
        CrashShieldHandler.handleThrowable(e, WardrobeUi::class.java)
        null
    }
}

/**
 * Returns the first orientation other than -1 that any parser reports, trying parsers in list
 * order. A null stream or no answer from all of them gives -1. Streams without mark support are
 * wrapped so that mark and reset are available.
 */
@Throws(IOException::class)
fun getOrientation(parsers: ArrayList<ImageHeaderParser>, stream: InputStream?, arrayPool: ArrayPool): Int {
    var inputStream = stream ?: return -1
    if (!inputStream.markSupported()) {
        inputStream = RecyclableBufferedInputStream(inputStream, arrayPool)
    }
    // 5 MB read limit for header parsing
    inputStream.mark(5242880)
    for (i in 0 until parsers.size) {
        val parser = parsers[i]
        val orientation = try {
            parser.getOrientation(inputStream, arrayPool)
        } finally {
            // The reset sits in finally, so each parser, and the caller afterwards, starts from
            // the marked position even when a parser throws.
            inputStream.reset()
        }
        if (orientation != -1) {
            return orientation
        }
    }
    return -1
}

/**
 * Same loop as getOrientation, but it stops at the first type other than UNKNOWN. A null stream
 * gives UNKNOWN without trying any parser.
 */
@Throws(IOException::class)
fun getType(parsers: ArrayList<ImageHeaderParser>, stream: InputStream?, arrayPool: ArrayPool): ImageType {
    var inputStream = stream ?: return ImageType.UNKNOWN
    if (!inputStream.markSupported()) {
        inputStream = RecyclableBufferedInputStream(inputStream, arrayPool)
    }
    // 5 MB read limit for header parsing
    inputStream.mark(5242880)
    for (i in 0 until parsers.size) {
        val parser = parsers[i]
        val type = try {
            parser.getType(inputStream)
        } finally {
            inputStream.reset()
        }
        if (type != ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageType.UNKNOWN
}

/**
 * A ByteBuffer version of the same loop. Instead of mark and reset, each parser's read is undone
 * by setting the position back to 0.
 */
@Throws(IOException::class)
fun getType(parsers: ArrayList<ImageHeaderParser>, buffer: ByteBuffer?): ImageType {
    if (buffer == null) {
        return ImageType.UNKNOWN
    }
    for (i in 0 until parsers.size) {
        val parser = parsers[i]
        val type = try {
            parser.getType(buffer)
        } finally {
            (buffer as Buffer).position(0)
        }
        if (type != ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageType.UNKNOWN
}

/**
 * Computes the window height in pixels once for each activity instance, using a different source
 * per SDK level. Without an activity it returns 0, and later size changes on the same activity do
 * not update the remembered value.
 */
@Composable
fun rememberWindowHeight(): Int {
    // The initial 0 is only used on the early return path and is otherwise replaced by the
    // remembered height.
    var windowHeight = 0

    val activity = LocalActivity.current ?: return 0
    windowHeight = remember(activity) {
        val r = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val legacySize = Rect()
            val cfg = activity.resources.configuration
            try {
                // On Q the bounds are read through reflection on the configuration's
                // windowConfiguration. If that field or method lookup fails, the display rect size
                // is used instead.
                val windowConfiguration =
                    Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfiguration.isAccessible = true
                val windowConfigurationObj = windowConfiguration.get(cfg)
                val getBounds =
                    windowConfigurationObj!!.javaClass.getDeclaredMethod("getBounds").invoke(
                        windowConfigurationObj
                    )
                val boundsRect = getBounds as Rect
                legacySize.set(boundsRect)
            } catch (e: NoSuchFieldException) {
                legacySize.set(activity.getBounds())
            } catch (e: NoSuchMethodException) {
                legacySize.set(activity.getBounds())
            } catch (e: IllegalAccessException) {
                legacySize.set(activity.getBounds())
            } catch (e: InvocationTargetException) {
                legacySize.set(activity.getBounds())
            }
            legacySize
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            activity.getBounds()
        } else {
            val legacySize = Rect()
            val wnd = activity.windowManager

            @Suppress("DEPRECATION")
            val display = wnd.defaultDisplay

            @Suppress("DEPRECATION")
            display.getRectSize(legacySize)

            // In multi-window mode the rect size is used as it is. Outside it, the navigation bar
            // height is added back when the rect plus the bar equals the real display size.
            if (!activity.isInMultiWindowMode) {
                val realSize = Point()

                @Suppress("DEPRECATION")
                display.getRealSize(realSize)

                val res = activity.resources
                val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
                val navHeight = if (resourceId > 0) res.getDimensionPixelSize(resourceId) else 0

                // Worked example: with a rect bottom of 1794, a nav height of 126 and a real
                // height of 1920, the bar is at the bottom, so bottom becomes 1920. Otherwise, a
                // match on width extends right instead.
                if (legacySize.bottom + navHeight == realSize.y) {
                    legacySize.bottom += navHeight
                } else if (legacySize.right + navHeight == realSize.x) {
                    legacySize.right += navHeight
                }
            }
            legacySize
        }
        // Only the height is kept, so a rect with a top of 0 and a bottom of 1920 gives 1920.
        return@remember r.height()
    }
    return windowHeight
}

/**
 * The expanded top gap is 60% of the screen height in dp, but at least 336. For example, 800 dp
 * gives 480, while 500 dp gives 300, which is raised to 336.
 */
@Composable
fun rememberBottomSheetState(): ContentState {
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    val expandedTopGap = screenHeightDp * 0.6f
    val expandedTopGapDecor = kotlin.math.max(expandedTopGap, 336f)
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the gap computed on first composition is kept even if the
    // configuration later changes within the same composition.
    return remember {
        ContentState(
            layoutHeight = 336f,
            expandedTopGap = expandedTopGapDecor,
            coroutineScope = coroutineScope
        )
    }
}

@Composable
fun rememberTooltipState(): TooltipState {
    return remember { TooltipState() }
}

/**
 * Reads the default display's rect size through the deprecated defaultDisplay API. It serves as
 * the fallback for both the P and Q branches.
 */
private fun Activity.getBounds(): Rect {
    val legacySize = Rect()
    @Suppress("DEPRECATION")
    windowManager.defaultDisplay.getRectSize(legacySize)
    return legacySize
}

/**
 * The class is also passed as the key to every CrashShieldHandler check and report in the
 * reflection helpers above.
 */
abstract class WardrobeUi {

    abstract fun dispatch(message: r_2, target: MessageTarget)

    abstract fun find(name: String): MessageEntry

    /**
     * The input's data must be non-null, positioned at 0, array-backed and at array offset 0. A
     * null buffer throws through !!, and any other violation fails Assertions.checkArgument before
     * decodeMetadata runs.
     */
    open fun decode(inputBuffer: MetadataInputBuffer): Metadata? {
        val buffer = inputBuffer.data!!
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeMetadata(inputBuffer, buffer)
    }

    /**
     * Implementations receive the same buffer that decode has already checked, so they can work
     * directly on its array starting at index 0.
     */
    abstract fun decodeMetadata(inputBuffer: MetadataInputBuffer, buffer: ByteBuffer): Metadata?

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String

    abstract fun encodeUtf8(input: String, out: ByteArray, offset: Int, length: Int): Int
}
