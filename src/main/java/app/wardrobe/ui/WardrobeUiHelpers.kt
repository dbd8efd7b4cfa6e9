/*
 * Builds the wardrobe screen in Jetpack Compose. WardrobeRoute collects the view model's flows,
 * turns its setters into remembered callbacks and hands them to WardrobeContent, which pairs a
 * two-tab TabRow with a HorizontalPager that moves only when the selected tab changes.
 * OurClothesContent and YourClothesContent each put a SourceTypeSelector above a ClothesList and
 * keep their own flag for the filter sheet. The selector reports the chosen SourceType, or null
 * for all, through onSelect and opens the sheet through onExpand. The edit dialog is held in
 * WardrobeRoute and shows while a clothe is chosen for editing.
 */
@file:JvmName("WardrobeUiHelpers")

package app.wardrobe.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as o_2
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.telrevel.editor.EditorIntents
import app.telrevel.ui.CostumeListContent
import app.telrevel.ui.EditorLauncher
import app.telrevel.ui.FilterResult
import app.telrevel.ui.OurClotheUiState
import app.telrevel.ui.ScrollToPageRoutine
import app.telrevel.ui.TabContent
import app.telrevel.ui.WardrobePagerContent
import app.telrevel.ui.WardrobeViewModel
import app.telrevel.ui.YourClotheUiState
import app.telrevel.ui.logEvent
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import details.EditClothe
import telrevel.ui.wardrobe.FilterSheet
import org.koin.compose.viewmodel.koinViewModel
import theme.AppColors
import widgets.Widgets

/**
 * Shows an image with a centred title and description for an empty wardrobe. A null modifier falls
 * back to a plain Modifier, as in the other composables here.
 */
@Composable
fun EmptyStateContent(
    modifier: o_2?,
) {
    Column(
        modifier = modifier ?: Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.wardrobe_empty),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))
        val titleColor = AppColors.primaryText
        // Both texts share this 32dp side inset, so they wrap at the same width.
        val horizontalPadding = 32f
        Text(
            text = stringResource(R.string.wardrobe_empty_title),
            modifier = Modifier.padding(horizontal = horizontalPadding.dp),
            color = titleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        val descriptionColor = AppColors.secondaryText
        Text(
            text = stringResource(R.string.wardrobe_empty_description),
            modifier = Modifier.padding(horizontal = horizontalPadding.dp),
            color = descriptionColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun SelectableChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    modifier: o_2? = null,
) {
        // A selected chip gets a 2dp border in the selected colour and an unselected one a thinner
        // 1dp border. The container is transparent in both states, so the border and the accent
        // leading icon are all that mark selection.
        val border = if (selected) {
            BorderStroke(2.dp, AppColors.selectedBorder)
        } else {
            BorderStroke(1.dp, Color(452984831))
        }
        val transparent = Color.Transparent
        val accent = AppColors.accent
        val textColor = AppColors.primaryText
        val colors = FilterChipDefaults.filterChipColors(
            containerColor = transparent,
            labelColor = textColor,
            iconColor = accent,
            selectedContainerColor = transparent,
            selectedLabelColor = textColor,
            selectedLeadingIconColor = accent
        )
        FilterChip(
            selected = selected,
            onClick = onClick,
            label = { Text(text) },
            modifier = modifier ?: Modifier,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            shape = RoundedCornerShape(10.dp),
            colors = colors,
            border = border
        )
}

/**
 * Stacks a two-tab TabRow above a HorizontalPager of two pages. Tab clicks only report the new
 * index through onTabChanged, and the pager follows once selectedTab comes back changed from the
 * caller.
 */
@Composable
fun WardrobeContent(
    selectedTab: Int,
    ourClotheUiState: OurClotheUiState,
    yourClotheUiState: YourClotheUiState,
    onTabChanged: (Int) -> Unit,
    onClotheClick: (Clothe) -> Unit,
    onDeleteClotheClick: (Clothe) -> Unit,
    onEditClotheClick: (Clothe) -> Unit,
    onSeeAllTraditionalCostumeClick: () -> Unit,
    onYourSelectedSourceTypeChanged: (SourceType?) -> Unit,
    onOurSelectedSourceTypeChanged: (SourceType?) -> Unit,
    onSeeAllOccasionClick: (Any?, Any?) -> Unit,
    onYourClotheFilterResult: (FilterResult) -> Unit,
    onOurClotheFilterResult: (FilterResult) -> Unit,
    onAddClotheClick: () -> Unit,
    modifier: o_2?,
) {
    Column(
        modifier = modifier ?: Modifier
    ) {
        val transparent = Color.Transparent
        TabRow(
            selectedTabIndex = selectedTab,
            containerColor = transparent,
            divider = {}
        ) {
            // The range 0..1 gives two tabs, matching the page count of 2 passed to
            // rememberPagerState below; changing one without the other leaves tabs and pages out
            // of step.
            for (tab in 0..1) {
                Tab(
                    selected = selectedTab == tab,
                    onClick = { onTabChanged(tab) }
                ) {
                    // TabContent is built from the selected and current index and then invoked
                    // with the Tab's content scope as receiver.
                    TabContent(selectedTab, tab)(this)
                }
            }
        }
        val pagerState = rememberPagerState(initialPage = 0) { 2 }
        // Keyed on selectedTab, the effect restarts on every tab change, and Compose cancels the
        // routine still running from the previous change.
        LaunchedEffect(selectedTab, pagerState) {
            ScrollToPageRoutine(selectedTab, pagerState)()
        }
        // One builder holds every callback of both tabs and is invoked for each page with the
        // pager scope and the page index.
        val pageContent = WardrobePagerContent(
            ourClotheUiState, onClotheClick as (Any) -> Unit, onSeeAllTraditionalCostumeClick, onOurSelectedSourceTypeChanged,
            onOurClotheFilterResult as (Any) -> Unit, onSeeAllOccasionClick, yourClotheUiState, onAddClotheClick,
            onDeleteClotheClick as (Any) -> Unit, onYourSelectedSourceTypeChanged, onEditClotheClick as (Any) -> Unit,
            onYourClotheFilterResult as (Any) -> Unit
        )
        // userScrollEnabled = false blocks swiping, so the effect above, driven by the tabs, is
        // the only thing that moves the pager.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            userScrollEnabled = false
        ) { page ->
            pageContent(this, page)
        }
    }
}

/**
 * Lays out a scrollable row of chips, one for all clothes and one per SourceType, each with its
 * count, next to a fixed filter button. A chip click reports null for all or the matching type
 * through onSelect, and the button calls onExpand.
 */
@Composable
fun SourceTypeSelector(
    hasFilter: Boolean,
    selectedSourceType: SourceType?,
    allCount: Int,
    topCount: Int,
    bottomCount: Int,
    fullSetCount: Int,
    onSelect: (SourceType?) -> Unit,
    onExpand: () -> Unit,
    modifier: o_2?,
) {
    Row(
        modifier = modifier ?: Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val scrollState = rememberScrollState()
        // derivedStateOf turns the scroll position into two booleans, so the fade below is redrawn
        // only when either of them flips, not on every scrolled pixel.
        val canScrollBackward by remember {
            derivedStateOf { scrollState.canScrollBackward }
        }
        val canScrollForward by remember {
            derivedStateOf { scrollState.canScrollForward }
        }
        // The chips fade out at an edge the row can still scroll past.
        val fadeEdges = Modifier
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                drawContent()
                // The fade is 24dp wide: at a density of 2 that is 48px, so on a 300px row the
                // trailing gradient runs from x = 252 to x = 300.
                val edge = 24.dp.toPx()
                if (canScrollBackward) {
                    // DstIn keeps the content only as far as the brush is opaque: transparent at x
                    // = 0 hides the chips there, and opaque black at the edge width leaves them
                    // fully visible.
                    drawRect(
                        brush = Brush.horizontalGradient(listOf(Color.Transparent, Color.Black), 0f, edge),
                        blendMode = BlendMode.DstIn
                    )
                }
                if (canScrollForward) {
                    drawRect(
                        brush = Brush.horizontalGradient(listOf(Color.Black, Color.Transparent), size.width - edge, size.width),
                        blendMode = BlendMode.DstIn
                    )
                }
            }
        val spacing = 8f
        Row(
            modifier = Modifier.weight(1f).then(fadeEdges).horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With spacedBy(8dp), this 8dp spacer puts the first chip 16dp from the row's start,
            // and the matching spacer at the end leaves the same gap after scrolling all the way.
            Spacer(modifier = Modifier.width(8.dp))
            val allSelected = selectedSourceType == null
            // One colour set is shared by every chip, so the all chip and the type chips look the
            // same in each state.
            val chipColors = FilterChipDefaults.filterChipColors(
                containerColor = AppColors.unselectedBackground,
                labelColor = AppColors.primaryText,
                iconColor = AppColors.accent,
                selectedContainerColor = AppColors.selectedBackground,
                selectedLabelColor = AppColors.primaryText,
                selectedLeadingIconColor = AppColors.accent
            )
            FilterChip(
                selected = allSelected,
                onClick = { onSelect(null) },
                label = { Text(stringResource(R.string.source_type_all)) },
                trailingIcon = { SourceTypeCount(allCount, allSelected) },
                colors = chipColors
            )
            for (sourceType in SourceType.entries) {
                // The when covers every SourceType entry without an else, so adding an entry stops
                // this from compiling until it is given a count here and a label in
                // sourceTypeName.
                val count = when (sourceType) {
                    SourceType.TOP -> topCount
                    SourceType.BOTTOM -> bottomCount
                    SourceType.FULL_SET -> fullSetCount
                }
                val selected = selectedSourceType == sourceType
                FilterChip(
                    selected = selected,
                    onClick = { onSelect(sourceType) },
                    label = { Text(sourceTypeName(sourceType)) },
                    trailingIcon = { SourceTypeCount(count, selected) },
                    colors = chipColors
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
        val filterShape = RoundedCornerShape(10.dp)
        val filterColor = AppColors.selectedBackground
        // The filter button sits outside the scrolling row at a fixed 42 by 34dp and stays in view
        // however far the chips scroll.
        Surface(
            onClick = onExpand,
            modifier = Modifier.padding(start = spacing.dp, end = 16.dp).width(42.dp).height(34.dp),
            shape = filterShape,
            color = filterColor
        ) {
            Box(contentAlignment = Alignment.Center) {
                Image(
                    painter = painterResource(if (hasFilter) R.drawable.ic_filter_active else R.drawable.ic_filter),
                    contentDescription = stringResource(R.string.filter_title)
                )
            }
        }
    }
}

/** A chip's count, on the accent colour while its chip is selected. */
@Composable
private fun SourceTypeCount(count: Int, selected: Boolean) {
    Surface(
        shape = RoundedCornerShape(10.dp),
        color = if (selected) AppColors.accent else AppColors.selectedBackground
    ) {
        Text(
            text = "$count",
            modifier = Modifier.padding(horizontal = 6.dp),
            color = if (selected) Color.White else AppColors.primaryText,
            fontSize = 12.sp
        )
    }
}

@Composable
private fun sourceTypeName(sourceType: SourceType): String {
    // The label resource is chosen in composition, since stringResource can only be called from a
    // composable.
    val label = when (sourceType) {
        SourceType.TOP -> R.string.source_type_top
        SourceType.BOTTOM -> R.string.source_type_bottom
        SourceType.FULL_SET -> R.string.source_type_full_set
    }
    return stringResource(label)
}

/** The clothes list of a tab, faded at its top once it has scrolled. */
@Composable
private fun ClothesList(spacing: Float, content: CostumeListContent) {
    val gridState = rememberLazyListState()
    val isScrolled by remember {
        // isScrolled is true as soon as the list leaves its top: index 0 with offset 0 gives no
        // fade, while an offset of 1px or any later first item shows it.
        derivedStateOf { gridState.firstVisibleItemIndex > 0 || gridState.firstVisibleItemScrollOffset > 0 }
    }
    val topFade = Modifier
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithContent {
            drawContent()
            if (isScrolled) {
                drawRect(
                    brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black), 0f, 24.dp.toPx()),
                    blendMode = BlendMode.DstIn
                )
            }
        }
    // PaddingValues(0.dp) leaves the first item flush with the top edge, where the 24dp fade
    // appears once the list scrolls.
    LazyColumn(
        modifier = Modifier.fillMaxSize().then(topFade),
        state = gridState,
        contentPadding = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        content = content
    )
}

/**
 * Shows one tab's selector, a costume dialog and the list built from the UI state and traditional
 * costumes. A filter sheet opens from the selector's button.
 */
@Composable
fun OurClothesContent(
    ourClotheUiState: OurClotheUiState,
    onClotheClick: (Clothe) -> Unit,
    modifier: o_2?,
    onSeeAllTraditionalCostumeClick: (() -> Unit)?,
    onFilterChanged: (SourceType?) -> Unit,
    onFilterResult: (FilterResult) -> Unit,
    traditionalCostumes: List<TraditionalCostume>?,
    onSeeAllOccasionClick: (Any?, Any?) -> Unit,
) {
    // Keyed on Unit, the event is logged once each time this composable enters composition, not on
    // recompositions.
    LaunchedEffect(Unit) {
        logEvent("WARDROBE_OUR_CLOTHES_LAUNCH")
    }
    val showFilter = remember { mutableStateOf(false) }
        // The sheet needs both the open flag and a filter in the state; its last lambda clears the
        // flag, which removes the sheet on the next pass.
        if (showFilter.value) {
            val filter = ourClotheUiState.filter
            if (filter != null) {
                FilterSheet(filter, ourClotheUiState.filterResult, onFilterResult) {
                    showFilter.value = false
                }
            }
        }
    Column(
        modifier = modifier ?: Modifier
    ) {
        val selectedSourceType = ourClotheUiState.selectedSourceType
        // Any non-null filter result counts as an active filter for the selector's icon.
        val hasFilter = ourClotheUiState.filterResult != null
        val bottomCount = ourClotheUiState.bottomCount
        val fullSetCount = ourClotheUiState.fullSetCount
        SourceTypeSelector(
            hasFilter, selectedSourceType, ourClotheUiState.allCount, ourClotheUiState.topCount, bottomCount,
            fullSetCount, onFilterChanged, { showFilter.value = true }, Modifier.padding(vertical = 8.dp)
        )
        // The list content and the editor launcher share this state, and the dialog below is
        // composed only while it holds a costume.
        val selectedCostume = remember { mutableStateOf<TraditionalCostume?>(null) }
        if ((selectedCostume.value) != null) {
            val context = LocalContext.current
            val costume = selectedCostume.value
            // Keyed on context, the launcher is rebuilt only when the context changes and keeps
            // its identity across recompositions.
            val onOpen = remember(context) {
                EditorLauncher(1, selectedCostume, context)
            }
            Widgets.CostumeDialog(
                costume = costume!!,
                onClose = { selectedCostume.value = null },
                onOpen = onOpen,
                onDismiss = { selectedCostume.value = null }
            )
        }
        ClothesList(
            spacing = 12f,
            content = CostumeListContent(
                ourClotheUiState, traditionalCostumes.orEmpty(), onSeeAllTraditionalCostumeClick ?: {}, selectedCostume,
                onClotheClick, onSeeAllOccasionClick
            )
        )
    }
}

/**
 * Wires a WardrobeViewModel, given or resolved through Koin, to the screen: it collects the
 * states, builds callbacks and overlays a spinner. It also owns the clothe being edited, which
 * drives the edit dialog.
 */
@Composable
fun WardrobeRoute(
    onAddClotheClick: () -> Unit,
    onImportFromOnlineStore: () -> Unit,
    onSeeAllTraditionalCostumeClick: () -> Unit,
    onSeeAllOccasionClick: (Any?, Any?) -> Unit,
    modifier: o_2? = null,
    viewModel: WardrobeViewModel? = null,
) {
    val model = viewModel ?: koinViewModel<WardrobeViewModel>()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // the flows are not read while the screen is stopped.
        val ourState = model.ourClotheUiState.collectAsStateWithLifecycle()
        val yourState = model.yourClotheUiState.collectAsStateWithLifecycle()
        val tabState = model.selectedTab.collectAsStateWithLifecycle()
        // Holds the clothe chosen for editing; a non-null value shows the edit dialog at the end
        // of this function.
        val editingClothe = remember { mutableStateOf<Clothe?>(null) }
        val fillMax = Modifier.fillMaxSize()
    Column(
        modifier = (modifier ?: Modifier).then(fillMax)
    ) {
        // This flag decides whether the bar's menu offers the online-store import entry.
        val addEnabled = model.isFeaturedEnabled.collectAsStateWithLifecycle().value
        AddClotheBar(onAddClotheClick, onImportFromOnlineStore, addEnabled, null)
        val context = LocalContext.current
        // The box takes the height left under the bar, so the spinner can be centred over the tab
        // content.
        Box(
            modifier = Modifier.weight(1f)
        ) {
        val selectedTab = tabState.value
        val ourClotheUiState = ourState.value
        val yourClotheUiState = yourState.value
        // Remembering the method references with model as key keeps the same lambda instances
        // across recompositions and renews them only for a new view model.
        val onDeleteClothe = remember(model) { model::deleteClothe }
        val onYourSourceType = remember(model) { model::setYourSelectedSourceType }
        val onOurSourceType = remember(model) { model::setOurSelectedSourceType }
        val onYourFilterResult = remember(model) { model::setYourClotheFilterResult }
        val onOurFilterResult = remember(model) { model::setOurClotheFilterResult }
        // A tab change writes straight to the view model's selectedTab state, and the pager
        // follows once tabState emits the new index.
        val onTabChanged: (Int) -> Unit = remember(model) {
            { tab -> model.selectedTab.value = tab }
        }
        // Opening a clothe starts an editor Activity, passing the clothe's id to
        // EditorIntents.create.
        val onClotheClick: (Clothe) -> Unit = remember(context) {
            { clothe -> context.startActivity(EditorIntents.create(context, null, clothe.id, null)) }
        }
        val onDeleteClotheClick = onDeleteClothe as (Clothe) -> Unit
        val onEditClotheClick: (Clothe) -> Unit = { editingClothe.value = it }
        WardrobeContent(
            selectedTab, ourClotheUiState, yourClotheUiState, onTabChanged, onClotheClick, onDeleteClotheClick,
            onEditClotheClick, onSeeAllTraditionalCostumeClick, onYourSourceType as (SourceType?) -> Unit,
            onOurSourceType as (SourceType?) -> Unit, onSeeAllOccasionClick,
            onYourFilterResult as (FilterResult) -> Unit, onOurFilterResult as (FilterResult) -> Unit,
            onAddClotheClick, fillMax
        )
        // The spinner shows while the your-clothes state is loading and fades in and out. Only
        // that state is checked, not the our-clothes state.
        val isLoading = (yourState.value).isLoading
        androidx.compose.animation.AnimatedVisibility(
            visible = isLoading,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CircularProgressIndicator()
        }
        }
    }
        // Sits outside the column, so the dialog is shown over the whole screen. It takes the
        // your-clothes filter, saves through model::updateClothe and clears the edited clothe when
        // it is dismissed.
        if ((editingClothe.value) != null) {
            val clothe = (editingClothe.value)!!
            val filter = (yourState.value).filter!!
            EditClothe.Dialog(clothe, filter, model::updateClothe) {
                editingClothe.value = null
            }
        }
}

/**
 * Shows the wardrobe title bar with an add button that opens a menu. The menu's import entry
 * appears only when visible is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddClotheBar(
    onAddClotheClick: () -> Unit,
    onImportFromOnlineStore: () -> Unit,
    visible: Boolean,
    modifier: o_2?,
) {
    val menuExpanded = remember { mutableStateOf(false) }
    TopAppBar(
        title = {
            Text(
                text = stringResource(R.string.wardrobe_title),
                fontWeight = FontWeight.SemiBold
            )
        },
        modifier = modifier ?: Modifier,
        actions = {
            // The button opens a menu: add a clothe, and import from an online store when visible.
            Box {
                TextButton(
                    onClick = { menuExpanded.value = true },
                    modifier = Modifier.padding(end = 14.dp)
                ) {
                    Text(stringResource(R.string.wardrobe_add))
                }
                // Tapping outside the menu closes it without calling either action.
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false },
                    modifier = Modifier.width(200.dp)
                ) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.wardrobe_add_clothe)) },
                        onClick = {
                            menuExpanded.value = false
                            onAddClotheClick()
                        }
                    )
                    if (visible) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.wardrobe_import_online)) },
                            onClick = {
                                menuExpanded.value = false
                                onImportFromOnlineStore()
                            }
                        )
                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

/**
 * Same layout as OurClothesContent but without the costume dialog; the list gets the add, edit and
 * delete callbacks instead.
 */
@Composable
fun YourClothesContent(
    yourClotheUiState: YourClotheUiState,
    onClotheClick: (Clothe) -> Unit,
    onAddClotheClick: () -> Unit,
    onSeeAllOccasionClick: (Any?, Any?) -> Unit,
    onDeleteClick: (Clothe) -> Unit,
    onFilterChanged: (SourceType?) -> Unit,
    onEditClick: (Clothe) -> Unit,
    onFilterResult: (FilterResult) -> Unit,
    modifier: o_2?,
) {
    // Logged once each time this tab's content enters composition.
    LaunchedEffect(Unit) {
        logEvent("WARDROBE_YOUR_CLOTHES_LAUNCH")
    }
    val showFilter = remember { mutableStateOf(false) }
        // As on the other tab, the sheet needs both the flag and a filter; dismissing it clears
        // the flag.
        if (showFilter.value) {
            val filter = yourClotheUiState.filter
            if (filter != null) {
                FilterSheet(filter, yourClotheUiState.filterResult, onFilterResult) {
                    showFilter.value = false
                }
            }
        }
    Column(
        modifier = modifier ?: Modifier
    ) {
        val selectedSourceType = yourClotheUiState.selectedSourceType
        // The 8dp value sets both the selector's vertical padding and the gap between list items,
        // where the other tab uses 12dp for its list.
        val spacing = 8f
        val hasFilter = yourClotheUiState.filterResult != null
        val bottomCount = yourClotheUiState.bottomCount
        val fullSetCount = yourClotheUiState.fullSetCount
        SourceTypeSelector(
            hasFilter, selectedSourceType, yourClotheUiState.allCount, yourClotheUiState.topCount, bottomCount,
            fullSetCount, onFilterChanged, { showFilter.value = true }, Modifier.padding(vertical = spacing.dp)
        )
        // The list receives the add, edit and delete callbacks along with the state, so its items
        // can start these actions.
        ClothesList(
            spacing = spacing,
            content = CostumeListContent(
                yourClotheUiState, onClotheClick, onSeeAllOccasionClick, onEditClick, onDeleteClick, onAddClotheClick
            )
        )
    }
}
