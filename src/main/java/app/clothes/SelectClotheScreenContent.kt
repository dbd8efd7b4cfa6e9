/*
 * Lays out the clothing-selection sheet: a drag handle, a header with a close button and a title
 * chosen from the source type, then a tab row above a two-page pager. The MutableIntState tabIndex
 * decides the page: the tab row reads it, the pager starts on it, and an effect scrolls the pager
 * whenever it changes, while swiping is turned off. Page bodies come from SelectClothePageContent,
 * which receives this screen's callbacks and states. ImagePickerScaffoldContent separately unwraps
 * image-picker state and forwards it, with padding, to ImagePickerContent.
 */
package app.clothes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.imagepicker.ui.ImagePickerContent
import app.imagepicker.ui.ImagePickerUiState
import app.imagepicker.ui.ImagePickerViewModel
import app.sheet.SheetCloseAction
import app.tabs.ClotheTabs
import app.theme.HandleColor
import app.theme.TextColor
import app.ui.VerticalSpacer
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.imagepicker.data.SnapAlbum
import com.calvoza.telrevel.screen.imagepicker.data.SnapAsset
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SelectClotheScreenContent(
    navigator: CoroutineScope,
    stateHolder: SheetState,
    onBack: () -> Unit,
    sourceType: SourceType?,
    tabIndex: MutableIntState,
    viewModel: ClotheSorter,
    onConfirm: (ClotheItem) -> Unit,
    onSelectClick: () -> Unit,
    uiState: State<SelectClotheUiState>,
    selectedTab: State<String>,
): Unit =
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Drag handle of the sheet
        Box(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 8.dp)
                .width(40.dp)
                .height(6.dp)
                .background(HandleColor, RoundedCornerShape(20)),
        )
        VerticalSpacer(4)
        // The 46dp header box holds the close button at its start and centres the title row over
        // the full width on its own.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(46.dp),
        ) {
            // SheetCloseAction is remembered against navigator, stateHolder and onBack, so the
            // click handler keeps its identity across recompositions; the 2 is passed through as
            // given.
            IconButton(
                onClick = remember(navigator, stateHolder, onBack) { SheetCloseAction(navigator, stateHolder, onBack, 2) },
            ) {
                Icon(Icons.Default.Close, contentDescription = null)
            }
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Null and any SourceType other than TOP or BOTTOM fall to the generic
                // select_clothes title.
                val title =
                    when (sourceType) {
                        SourceType.TOP -> stringResource(R.string.select_top)
                        SourceType.BOTTOM -> stringResource(R.string.select_bottom)
                        else -> stringResource(R.string.select_clothes)
                    }
                Text(
                    text = title,
                    color = TextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
        // weight(1f) gives the tabs and pager the height left below the header.
        Column(
            modifier = Modifier.fillMaxSize().weight(1f),
        ) {
            SecondaryTabRow(
                selectedTabIndex = tabIndex.intValue,
                divider = {},
            ) {
                ClotheTabs(tabIndex)
            }
            // pageCount is fixed at 2 to match the two branches SelectClothePageContent renders;
            // initialPage is read only when the state is first created, so the effect below keeps
            // pager and tab in step afterwards.
            val pagerState =
                rememberPagerState(
                    initialPage = tabIndex.intValue,
                    pageCount = {
                        2
                    },
                )
            // Keep the pager on the selected tab
            LaunchedEffect(tabIndex.intValue) {
                // Keyed on the int value, so each tab change cancels a running animation and
                // starts a new one toward the new index.
                pagerState.animateScrollToPage(tabIndex.intValue)
            }
            // With userScrollEnabled false the tab index alone decides the page. A new
            // SelectClothePageContent is built on each recomposition, and its parameters bind by
            // position: onConfirm becomes its onBack, onBack its onYourOccasionSelected,
            // onSelectClick its onOurOccasionSelected and selectedTab its titleState.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                userScrollEnabled = false,
                pageContent =
                    SelectClothePageContent(
                        viewModel,
                        navigator,
                        stateHolder,
                        onConfirm,
                        onBack,
                        onSelectClick,
                        uiState,
                        selectedTab,
                    ),
            )
        }
    }

@Composable
internal fun ImagePickerScaffoldContent(
    paddingValues: PaddingValues,
    pagingItems: LazyPagingItems<SnapAsset>,
    imagePickerViewModel: ImagePickerViewModel,
    onAssetClick: (SnapAsset) -> Unit,
    onAssetLongClick: (SnapAsset) -> Unit,
    onBack: () -> Unit,
    onDone: (List<SnapAsset>) -> Unit,
    onCameraClick: () -> Unit,
    onClose: () -> Unit,
    imagePickerUiState: State<ImagePickerUiState>,
    albums: State<List<SnapAlbum>>,
) {
    // Reading both State values here makes this composable recompose when the picker state or
    // album list changes; the remembered method references give ImagePickerContent the same
    // lambdas until the view model instance changes.
    ImagePickerContent(
        imagePickerUiState.value,
        albums.value,
        pagingItems,
        remember(imagePickerViewModel) { imagePickerViewModel::setSelectedAlbum },
        onAssetClick,
        onAssetLongClick,
        onBack,
        onDone,
        onCameraClick,
        remember(imagePickerViewModel) { imagePickerViewModel::unselectAsset },
        onClose,
        Modifier.padding(paddingValues),
    )
}
