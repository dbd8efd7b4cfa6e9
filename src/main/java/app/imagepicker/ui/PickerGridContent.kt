/*
 * Turns the picker's UI state, a paged asset stream and a list of selected assets into lazy grid
 * items. PickerGridContent is a function object over LazyGridScope. pickerGridItems builds it from
 * the same arguments and applies it to its receiver, so grid builders call the extension. Headers,
 * the album tab, the permission prompt and the bottom spacer span maxLineSpan. Samples, the camera
 * cell and photos take one cell each. The position of an asset in items decides whether it shows
 * as selected, the number it shows, and whether the bottom spacer is added.
 */
package app.imagepicker.ui

import android.net.Uri
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import imagepicker.PermissionRequester
import imagepicker.PermissionState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.SampleImage
import app.media.SnapAlbum as AlbumBucket
import app.media.SnapAsset as PickerAsset
import com.calvoza.telrevel.R

/**
 * Adds grid items in a fixed order: sample header and samples, album tab and camera, photos,
 * permission prompt, then the bottom spacer.
 */
class PickerGridContent(
    val state: ImagePickerUiState,
    val pagingItems: LazyPagingItems<PickerAsset>,
    val items: List<PickerAsset>,
    val onPhotoClick: (SampleImage) -> Unit,
    val onAlbumClick: (AlbumBucket) -> Unit,
    val onCameraClick: () -> Unit,
    val onSelect: (PickerAsset) -> Unit,
    val onDelete: (PickerAsset) -> Unit,
    val onRetry: (PickerAsset) -> Unit,
    val selectionState: PermissionState,
    val permissionState: PermissionRequester,

    ) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // apply makes item and items resolve against the grid scope that the builder passes in.
        scope.apply {
            val albumList = state.demoAssets
            // The header and the samples are added or skipped together, so an empty sample list
            // never leaves a lone header.
            if (albumList.isNotEmpty()) {
                item(
                    key = "DemoHeader",
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    DemoHeader()
                }
                // Each sample is keyed by its id. Keys must be unique across the grid and, on Android,
                // storable in a Bundle, or the grid throws.
                items(
                    albumList,
                    key = { it.id },
                ) { album -> AlbumItem(album, state, onPhotoClick) }
            }
            // The album tab appears only when albums exist; the camera cell also requires
            // returnResultAndFinish.
            if (state.albums.isNotEmpty()) {
                // The tab is added whenever albums exist, but it draws nothing while selectedAlbum
                // is null, so the row is then empty.
                item(
                    key = "AlbumTab",
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    AlbumTab(state, onAlbumClick)
                }
                // The camera cell takes one cell, so it shares the first row with the first
                // photos.
                if (state.config.returnResultAndFinish) {
                    item(
                        key = "CameraItem",
                    ) {
                        CameraItem(onCameraClick)
                    }
                }
            }
            // Photos get no key, so the grid keys them by position, and any remembered state stays
            // with the index rather than the asset when pages shift. itemCount includes rows that
            // are not loaded yet, and PhotoItem handles those.
            items(count = pagingItems.itemCount) { index ->
                PhotoItem(
                    index = index,
                    pagingItems = pagingItems,
                    items = items,
                    state = state,
                    onSelect = onSelect,
                    onDelete = onDelete,
                    onRetry = onRetry,
                )
            }

            // Only PermissionState.Denied adds the prompt; every other state adds nothing here.
            if (selectionState == PermissionState.Denied) {
                item(
                    key = "RequestPermissionItem",
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    RequestPermissionItem(permissionState)
                }
            }
            // For example, a single-selection picker with one pick, or a multiple picker with
            // nothing picked, adds no spacer.
            if (items.isNotEmpty() && state.config.selectionType is SelectionType.Multiple) {
                item(
                    key = "SpacerBottom",
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    SpacerBottom()
                }
            }
        }
    }

    @Composable
    private fun LazyGridItemScope.DemoHeader() {
        // The header text is padded 12dp on every side and spans the full row, as set where it is
        // added.
        Text(stringResource(R.string.picker_samples), Modifier.padding(12.dp), style = MaterialTheme.typography.titleSmall)
    }

    @Composable
    private fun LazyGridItemScope.AlbumTab(state: ImagePickerUiState, onAlbumClick: (AlbumBucket) -> Unit) {
        // With no selected album the tab renders nothing, although its grid item still exists.
        state.selectedAlbum?.let { SelectedClotheTab(it, state.albums, onAlbumClick) }
    }

    @Composable
    private fun LazyGridItemScope.AlbumItem(
        album: SampleImage,
        state: ImagePickerUiState,
        onPhotoClick: (SampleImage) -> Unit
    ) {
        // The click wiring is handed to ItemClickHandler with the sample and the current state,
        // and SampleItem draws the cell.
        SampleItem(album, ItemClickHandler(onPhotoClick, album, state))
    }

    @Composable
    private fun LazyGridItemScope.CameraItem(onCameraClick: () -> Unit) {
        // aspectRatio(1f) keeps the camera cell square at the cell width, and the whole square is
        // clickable, not just the icon.
        Box(Modifier.aspectRatio(1f).clickable(onClick = onCameraClick), contentAlignment = Alignment.Center) {
            // The icon's description comes from a string resource, so the cell has an accessible
            // label.
            Icon(painterResource(R.drawable.ic_camera), contentDescription = stringResource(R.string.picker_camera))
        }
    }


    @Composable
    private fun LazyGridItemScope.PhotoItem(
        index: Int,
        pagingItems: LazyPagingItems<PickerAsset>,
        items: List<PickerAsset>,
        state: ImagePickerUiState,
        onSelect: (PickerAsset) -> Unit,
        onDelete: (PickerAsset) -> Unit,
        onRetry: (PickerAsset) -> Unit
    ) {
        // A placeholder (a row not loaded yet) draws nothing. A multiple pick numbers its selection.
        val asset = pagingItems[index] ?: return
        // indexOf compares with equals and returns -1 for an unselected asset. For example, with
        // selection [a, b, c] and asset c, position is 2, so the count is 3. With single selection
        // the count is null, but the asset is still drawn as selected.
        val position = items.indexOf(asset)
        val count = if (position >= 0 && state.config.selectionType is SelectionType.Multiple) position + 1 else null
        AssetItem(asset, position >= 0, count, onSelect)
    }

    @Composable
    private fun LazyGridItemScope.RequestPermissionItem(permissionState: PermissionRequester) {
        // Denied is not asked again at start (AssetPickerActivity), so access is granted in the settings.
        PermissionRationale(onClick = permissionState::openAppSettings, modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp))
    }

    @Composable
    private fun LazyGridItemScope.SpacerBottom() { Spacer(Modifier.height(136.dp)) }
}

/** The picker grid's items (AssetsPanel): samples, album tabs, camera, photos, permission card. */
fun LazyGridScope.pickerGridItems(
    state: ImagePickerUiState,
    pagingItems: LazyPagingItems<PickerAsset>,
    items: List<PickerAsset>,
    onPhotoClick: (SampleImage) -> Unit,
    onAlbumClick: (AlbumBucket) -> Unit,
    onCameraClick: () -> Unit,
    onSelect: (PickerAsset) -> Unit,
    onDelete: (PickerAsset) -> Unit,
    onRetry: (PickerAsset) -> Unit,
    selectionState: PermissionState,
    permissionState: PermissionRequester,
) = PickerGridContent(state, pagingItems, items, onPhotoClick, onAlbumClick, onCameraClick, onSelect, onDelete, onRetry, selectionState, permissionState).invoke(this)
