/*
 * Builds the image picker's Compose UI: album tabs, a three-column paged asset grid with a banner
 * for partial gallery access, a permission prompt, and a bottom bar for multi-selection.
 * AssetsPanel is the hub. It reads the permission state from a composition local and shows
 * CameraHint when access is partial. It hands the grid cells to pickerGridItems and overlays
 * SelectedCountHeader once items are picked in multiple mode. Selection, albums and permission
 * requests come in as parameters and callbacks, so these composables hold no selection state of
 * their own.
 */
package app.imagepicker.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.media.ImageCategory
import app.media.SnapAlbum
import theme.AppColors.accent as PrimaryColor
import theme.AppColors.primaryText as TextPrimary
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import imagepicker.LocalPickerTabState as LocalMediaPermission
import imagepicker.PermissionState as MediaPermissionStatus
import app.media.SnapAsset
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import kotlinx.coroutines.launch

/**
 * Draws a horizontally scrolling row of album tabs. A tab counts as selected by equality with
 * `selected`, so the caller should pass an album equal to one in `albums`. Tapping a tab only
 * reports it through onSelect.
 */
@Composable
fun SelectedClotheTab(
    selected: SnapAlbum,
    albums: List<SnapAlbum>,
    onSelect: (SnapAlbum) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier.fillMaxWidth().height(46.dp),
        contentAlignment = Alignment.BottomStart,
    ) {
        // indexOf gives -1 when `selected` is not in the list, and maxOf clamps that to 0 so the
        // tab row gets a non-negative index. For example, with albums [A, B] and selected C, the
        // row scrolls to A, yet no tab shows as selected because the check below compares albums
        // directly.
        val selectedIndex = maxOf(albums.indexOf(selected), 0)

        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            edgePadding = 4.dp,
            indicator = {},
            divider = {},
        ) {
            albums.forEach { album ->
                Tab(
                    selected = album == selected,
                    onClick = { onSelect(album) },
                    text = { Text(album.name) }
                )
            }
        }
    }
}
@Composable
fun AssetsPanel(
    uiState: PickerUiState,
    selectedAssets: List<SnapAsset>,
    assets: LazyPagingItems<SnapAsset>,
    onAlbumTabClick: (SnapAlbum) -> Unit,
    onAssetClick: (SnapAsset) -> Unit,
    onSampleImageClick: (Any) -> Unit,
    onCameraClick: () -> Unit,
    onExpandClick: (Any) -> Unit,
    onUpdatePermissionClick: () -> Unit,
    onRemoveSelectedItemClick: (SnapAsset) -> Unit,
    onCreateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Stacks the optional access banner above the grid, so the grid shrinks rather than being
    // covered when the banner appears.
    Column(modifier = modifier) {
        val mediaPermission = LocalMediaPermission.current
        // Collecting as state recomposes the panel whenever the permission flow emits, which adds
        // or removes the banner without the caller doing anything.
        val permissionStatus by mediaPermission.permissionState.collectAsState()
        // Only partial gallery access was granted
        if (permissionStatus == MediaPermissionStatus.PartialAccess) {
            CameraHint(onClick = onUpdatePermissionClick)
        }
        // The grid and the footer share this Box, so the footer overlays the bottom of the grid.
        // navigationBarsPadding keeps both above the system navigation bar.
        Box(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
            // Asset grid
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Arguments are passed by position, so their order must match pickerGridItems'
                // parameter list. The permission status and holder are passed through so the grid
                // can react to access changes too.
                pickerGridItems(
                    uiState,
                    assets,
                    selectedAssets,
                    onSampleImageClick,
                    onAlbumTabClick,
                    onCameraClick,
                    onAssetClick,
                    onExpandClick,
                    onRemoveSelectedItemClick,
                    permissionStatus,
                    mediaPermission,
                )
            }
            // Footer CTA
            val selectionType = uiState.config.selectionType
            Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The footer needs at least one selected asset and the Multiple selection type.
                // The cast inside the AnimatedVisibility content relies on this type check.
                val showButton = selectedAssets.isNotEmpty() && selectionType is SelectionType.Multiple
                // The offset lambdas return the full height `it`, so the bar slides up from
                // entirely below its resting place and back down, each in 300 ms.
                AnimatedVisibility(
                    visible = showButton,
                    enter = slideInVertically(animationSpec = tween(300)) { it },
                    exit = slideOutVertically(animationSpec = tween(300)) { it },
                ) {
                    SelectedCountHeader(
                        selectionType = selectionType as SelectionType.Multiple,
                        selectedItems = selectedAssets,
                        onClick = onCreateClick,
                        onRemove = onRemoveSelectedItemClick,
                    )
                }
            }
        }
    }
}

/**
 * Shows a centred message with a single button, and the button only forwards to onClick. The
 * caller's modifier positions the column.
 */
@Composable
fun PermissionRationale(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.photo_library_permission),
            modifier = Modifier.padding(horizontal = 32.dp),
            color = TextPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Button(onClick = onClick) { Text(stringResource(R.string.allow_access)) }
    }
}

// Bottom bar with the selection limits, the create button and the selected items
@Composable
fun SelectedCountHeader(
    selectionType: SelectionType.Multiple,
    selectedItems: List<SnapAsset>,
    onClick: () -> Unit,
    onRemove: (SnapAsset) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A white background stops the grid underneath from showing through, since this bar is drawn
    // on top of it.
    Column(modifier = Modifier.background(Color.White)) {
        HorizontalDivider()
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val max = selectionType.max
            // The min_max string is filled with the limits in order, min first and then max.
            Text(
                stringResource(R.string.min_max, selectionType.min, max),
                modifier = Modifier.fillMaxWidth().weight(1f),
                color = TextPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(modifier = Modifier.width(8.dp))
            val count = selectedItems.size
            // The button is enabled only while the count lies within the inclusive limits. With
            // min 1 and max 5: 0 selected is disabled, 3 is enabled, 6 is disabled. Its label is
            // just the count.
            Button(
                onClick = onClick,
                enabled = selectionType.min <= count && count <= max,
            ) {
                Text(text = "$count")
            }
        }
        // Lists the selected assets in a horizontal strip below the header row, where each item
        // can be removed through onRemove.
        LazyRow(contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp)) {
            selectedAssetItems(selectionType, selectedItems, onRemove)
        }
    }
}

/**
 * Full-width banner, shown by AssetsPanel under partial access, where a tap anywhere on the row
 * calls onClick. clickable comes before padding, so the padded area is tappable too.
 */
@Composable
fun CameraHint(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(PrimaryColor)
                .clickable { onClick() }
                .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painterResource(R.drawable.ic_info),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The action part of the message is underlined
        val text = buildAnnotatedString {
            val message = stringResource(R.string.limited_access_message)
            val action = stringResource(R.string.limited_access_action)
            // Finds the first occurrence of the action text inside the message. For example,
            // message "Tap to manage" and action "manage" give start 7 and end 13, so only
            // "manage" is styled.
            val start = message.indexOf(action)
            val end = action.length + start
            append(message)
            // When the action text is absent, start is -1 and the bad range is skipped, so the
            // message shows unstyled instead of failing.
            if (start != -1) {
                addStyle(
                    SpanStyle(fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline),
                    start,
                    end,
                )
            }
        }
        Text(
            text,
            color = Color.White,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
