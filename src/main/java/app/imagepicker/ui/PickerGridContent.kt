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
import permission.PermissionState

/**
 * Adds grid items in a fixed order: album header and albums, album tab and camera, photos,
 * permission prompt, then the bottom spacer.
 */
class PickerGridContent(
    val state: ImagePickerUiState,
    val pagingItems: LazyPagingItems<PickerAsset>,
    val items: List<Uri>,
    val onPhotoClick: (PickerAsset) -> Unit,
    val onAlbumClick: (AlbumBucket) -> Unit,
    val onCameraClick: () -> Unit,
    val onSelect: (PickerAsset) -> Unit,
    val onDelete: (Uri) -> Unit,
    val onRetry: (String?) -> Unit,
    val selectionState: State<PermissionState>,
    val permissionState: PermissionRequester,

    ) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        scope.apply {
            val albumList = state.albums
            if (albumList.isNotEmpty()) {
                // maxLineSpan makes this item take the whole row, whatever the column count.
                item(
                    key = "DemoHeader",
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    DemoHeader()
                }
                // Each album is its own key. Keys must be unique across the grid and, on Android,
                // storable in a Bundle, or the grid throws.
                items(
                    albumList,
                    key = { it },
                ) { album -> AlbumItem(album, state, onPhotoClick) }
            }
            // The album tab appears only when demo assets exist; the camera cell also requires
            // returnResultAndFinish.
            if (state.demoAssets.isNotEmpty()) {
                item(
                    key = "AlbumTab",
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    AlbumTab(state, onAlbumClick)
                }
                if (state.config.returnResultAndFinish) {
                    // With no span given, the camera item fills a single cell.
                    item(
                        key = "CameraItem",
                    ) {
                        CameraItem(onCameraClick)
                    }
                }
            }
            // Photo items have no key, so the grid tracks them by position; inserting pages shifts
            // their remembered state.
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

            // The permission prompt appears only for Denied; every other permission state adds
            // nothing.
            if (selectionState.value == PermissionState.Denied) {
                item(
                    key = "RequestPermissionItem",
                    span = { GridItemSpan(maxLineSpan) },
                ) {
                    RequestPermissionItem(permissionState)
                }
            }
            // The bottom spacer is added only when some Uris are selected and selection is
            // Multiple.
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
    }

    @Composable
    private fun LazyGridItemScope.AlbumTab(state: ImagePickerUiState, onAlbumClick: (AlbumBucket) -> Unit) {
    }

    @Composable
    private fun LazyGridItemScope.AlbumItem(
        album: AlbumBucket,
        state: ImagePickerUiState,
        onPhotoClick: (PickerAsset) -> Unit
    ) {
    }

    @Composable
    private fun LazyGridItemScope.CameraItem(onCameraClick: () -> Unit) {
    }


    @Composable
    private fun LazyGridItemScope.PhotoItem(
        index: Int,
        pagingItems: LazyPagingItems<PickerAsset>,
        items: List<Uri>,
        state: ImagePickerUiState,
        onSelect: (PickerAsset) -> Unit,
        onDelete: (Uri) -> Unit,
        onRetry: (String?) -> Unit
    ) {
    }

    @Composable
    private fun LazyGridItemScope.RequestPermissionItem(permissionState: PermissionRequester) {
    }

    @Composable
    private fun LazyGridItemScope.SpacerBottom() {}
}
