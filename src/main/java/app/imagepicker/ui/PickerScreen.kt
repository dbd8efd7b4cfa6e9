/*
 * Builds the image picker's screen around one ImagePickerViewModel: three of its flows become
 * Compose state, the Scaffold puts PickerTopBar above AssetsPanel, and the panel's callbacks go
 * either to the caller's lambdas or straight to the view model (album choice, removing a
 * selection). AssetItem and SampleItem draw the grid's two kinds of square cell.
 * selectedAssetItems adds the removable tiles of a multiple pick to a lazy list.
 */
package app.imagepicker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.media.ImageCategory
import app.media.SampleImage
import app.media.SnapAsset
import coil.compose.AsyncImage
import com.calvoza.telrevel.R
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import theme.AppColors

/**
 * The picker's root, composed by PickerScreenContent kind 0 with the activity's callbacks: the
 * album's paged device media, a top bar and the asset panel. ImagePickerContent (its dialogs,
 * guide, progress overlay and clothe result) takes this place once it builds.
 */
@Composable
fun PickerScreen(
    viewModel: ImagePickerViewModel,
    onClose: () -> Unit,
    onCameraClick: () -> Unit,
    onAssetClick: (SnapAsset) -> Unit,
    onSampleImageClick: (SampleImage) -> Unit,
    onCreateClick: () -> Unit,
    onUpdatePermissionClick: () -> Unit,
) {
    // Paged device media: LazyPagingItems loads further pages as the panel reads items, so the
    // whole album is not loaded up front.
    val assets = viewModel.deviceAssets.collectAsLazyPagingItems()
    // Both flows are StateFlows, since collectAsState with no initial value reads their current
    // value, so the first frame already has real state; each change recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    val selectedAssets by viewModel.selectedAssets.collectAsState()
    // The Scaffold's inner padding goes to the panel so the grid starts below the top bar. The
    // sample callback casts its argument, so anything other than a SampleImage reaching it throws
    // ClassCastException.
    Scaffold(topBar = { PickerTopBar(uiState, onClose) }) { padding ->
        AssetsPanel(
            uiState = uiState,
            selectedAssets = selectedAssets,
            assets = assets,
            onAlbumTabClick = viewModel::selectAlbum,
            onAssetClick = onAssetClick,
            onSampleImageClick = { onSampleImageClick(it as SampleImage) },
            onCameraClick = onCameraClick,
            onExpandClick = {},
            onUpdatePermissionClick = onUpdatePermissionClick,
            onRemoveSelectedItemClick = viewModel::removeSelectedAsset,
            onCreateClick = onCreateClick,
            modifier = Modifier.padding(padding),
        )
    }
    // Composed after the Scaffold, so a parent that stacks its children draws it above the picker.
    PickResultContent(viewModel)
}

/** Close button and a title naming what is picked; a help button when onHelpClick is given. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickerTopBar(uiState: PickerUiState, onBack: () -> Unit, onHelpClick: (() -> Unit)? = null) {
    // PORTRAIT gets the portrait title; every other category, whether CLOTHE, Object or
    // DefaultObject, falls to the clothe title.
    val title = if (uiState.config.objectType == ImageCategory.PORTRAIT) R.string.picker_title_portrait else R.string.picker_title_clothe
    TopAppBar(
        title = { Text(stringResource(title)) },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.Default.Close, contentDescription = stringResource(R.string.picker_close)) }
        },
        actions = {
            if (onHelpClick != null) {
                // The help action is a plain "?" text. PickerScreen passes no onHelpClick, so its
                // bar never shows it.
                IconButton(onClick = onHelpClick) { Text("?") }
            }
        },
    )
}

/** A device photo of the grid: a square thumbnail, ringed and numbered (multiple pick) when selected. */
@Composable
fun AssetItem(asset: SnapAsset, selected: Boolean, count: Int?, onClick: (SnapAsset) -> Unit) {
    // aspectRatio(1f) makes the cell as tall as its column is wide. The border is chained only
    // when the asset is selected and an empty Modifier is chained otherwise, so unselected cells
    // get no ring.
    Box(
        Modifier.aspectRatio(1f).background(AppColors.itemBackground).clickable { onClick(asset) }
            .then(if (selected) Modifier.border(3.dp, AppColors.accent) else Modifier),
    ) {
        AsyncImage(model = asset.uri, contentDescription = asset.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        // The badge follows count, not selected: a selected asset with a null count shows only the
        // ring.
        if (count != null) {
            Box(
                Modifier.align(Alignment.TopEnd).padding(6.dp).size(22.dp).background(AppColors.accent, CircleShape),
                contentAlignment = Alignment.Center,
            ) { Text("$count", color = Color.White) }
        }
    }
}

/** A remote sample image of the grid (remote config DEMO_IMAGES_CONFIG_V3). */
@Composable
fun SampleItem(sample: SampleImage, onClick: (SampleImage) -> Unit) {
    // The same square, cropped cell as AssetItem, but with no ring or badge; a tap hands the whole
    // SampleImage to onClick.
    AsyncImage(
        model = sample.thumbnailUrl,
        contentDescription = sample.id,
        modifier = Modifier.aspectRatio(1f).background(AppColors.itemBackground).clickable { onClick(sample) },
        contentScale = ContentScale.Crop,
    )
}

/** The selection row of a multiple pick (SelectedCountHeader): one removable tile per asset. */
fun LazyListScope.selectedAssetItems(
    selectionType: SelectionType.Multiple,
    selectedItems: List<SnapAsset>,
    onRemove: (SnapAsset) -> Unit,
) {
    // The items carry no key, so each tile is known only by its position: removing one shifts
    // every later tile down an index. Each item builds an ItemGridContent over the whole list and
    // draws the tile at its own index.
    items(selectedItems.size) { index ->
        with(ItemGridContent(selectedItems, onRemove)) { Content(index) }
    }
}
