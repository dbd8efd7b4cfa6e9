// ImagePickerContent, moved out of ImagePickerScreens.kt unchanged: it calls pieces that do not
// build yet (see the README's Not in the build list).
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
import app.ui.theme.PrimaryColor
import app.ui.theme.TextPrimary
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.screen.imagepicker.LocalMediaPermission
import com.calvoza.telrevel.screen.imagepicker.MediaPermissionStatus
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import kotlinx.coroutines.launch
import app.clothe.showPortraitList
import app.clothes.SelectClotheScreenContent
import app.portrait.showPortrait
import app.ui.clothing.Progress
import app.ui.common.showConfirmDialog
import app.ui.common.showConfirmDialogWithIcon
import app.ui.common.showMessageDialog
import app.ui.common.showWarningDialog
import com.calvoza.telrevel.screen.imagepicker.PickupImageState

@Composable
fun ImagePickerContent(
    viewModel: PickerViewModel,
    assets: LazyPagingItems<Clothe>,
    onExit: () -> Unit,
    onCameraClick: () -> Unit,
    onExpandClick: (Any) -> Unit,
    onAssetClick: (Any) -> Unit,
    onSampleImageClick: (Any) -> Unit,
    onUpdatePermissionClick: () -> Unit,
    onCreateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // States
    val pickerConfig by viewModel.uiFlow.collectAsState()
    val selectedAssets by viewModel.selectedAssets.collectAsState()
    val state by viewModel.permissionFlow.collectAsState()
    val isPortraitContentShow by viewModel.portrait.collectAsState()
    // Local copy so the guide can be closed without waiting for the view model
    var showGuide by remember(isPortraitContentShow) { mutableStateOf(isPortraitContentShow) }
    // The guide follows the view model's portrait flag, but either close action hides it locally
    // at once and also calls setDisclaimerAccepted(false).
    if (showGuide) {
        if (pickerConfig.config.imageType == ImageCategory.PORTRAIT) {
            showPortrait(onDismiss = {
                showGuide = false
                viewModel.setDisclaimerAccepted(false)
            })
        } else {
            showPortraitList(onDismiss = {
                showGuide = false
                viewModel.setDisclaimerAccepted(false)
            })
        }
    }
    val dialog by viewModel.dialogState.collectAsState()
    // Remembered so snackbars queued on it survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    if (dialog != null) {
        // The delegated property cannot be smart cast, hence the repeated non-null assertions
        // after the null check.
        if (dialog!!.isDialog) {
            val title = stringResource(dialog!!.titleRes)
            val message = stringResource(dialog!!.messageRes)
            showMessageDialog(
                onDismiss = {
                    viewModel.clearDialog()
                },
                title = title,
                message = message,
            )
        } else {
            // Keyed on the dialog value, so a snackbar is requested once per new value and not
            // again on every recomposition.
            LaunchedEffect(dialog) {
                viewModel.showMessage(snackbarHostState)
            }
        }
    }
    // A failed pick keeps its uri, so confirming either confirm dialog retries with that same uri,
    // while cancelling clears the selection.
    if (state is PickupImageState.ProcessPickFailed) {
        val failed = state as PickupImageState.ProcessPickFailed
        val uri = failed.uri
        when ((state as PickupImageState.ProcessPickFailed).errorType) {
            ErrorRendering.NONE -> {
                showConfirmDialog(
                    onConfirm = {
                        viewModel.onUriPicked(uri)
                    },
                    onCancel = {
                        viewModel.clearSelection()
                    }
                )
            }

            // Both buttons call onImageHandled, so this warning offers no retry.
            ErrorRendering.GENERIC -> {
                showWarningDialog(
                    onConfirm = viewModel::onImageHandled,
                    onCancel = viewModel::onImageHandled,
                )
            }

            ErrorRendering.CONFIRMDIALOGWITHIMAGE -> {
                showConfirmDialogWithIcon(
                    onConfirm = {
                        viewModel.onUriPicked(uri)
                    },
                    onCancel = {
                        viewModel.clearSelection()
                    }
                )
            }
        }
    }
    // The Box lets the progress overlay draw above the whole Scaffold, top bar included.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                PickerTopBar(
                    uiState = pickerConfig,
                    onBack = onExit,
                    onHelpClick = { showGuide = true },
                )
            },
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        ) { padding ->
            AssetsPanel(
                uiState = pickerConfig,
                selectedAssets = selectedAssets,
                assets = assets,
                onAlbumTabClick = viewModel::selectAlbum,
                onAssetClick = onAssetClick,
                onSampleImageClick = onSampleImageClick,
                onCameraClick = onCameraClick,
                onExpandClick = onExpandClick,
                onUpdatePermissionClick = onUpdatePermissionClick,
                onRemoveSelectedItemClick = viewModel::removeSelectedAsset,
                onCreateClick = onCreateClick,
                modifier = Modifier.padding(padding),
            )
        }
        if (state is PickupImageState.ProcessingPickImage) {
            Progress(
                Modifier.fillMaxSize(),
                if (pickerConfig.config.imageType == ImageCategory.CLOTHE) stringResource(R.string.processing) else null,
            )
        }
    }
    // The clothing result screen needs three things at once: a CLOTHE config, a PickClotheSuccess
    // state and a non-null resultFlow value. If any is missing, nothing is drawn here.
    if (pickerConfig.config.imageType == ImageCategory.CLOTHE && state is PickupImageState.PickClotheSuccess) {
        val success = state as PickupImageState.PickClotheSuccess
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        val selectedItem by viewModel.resultFlow.collectAsState()
        if (selectedItem != null) {
            val filter = selectedItem!!
            val img = success.clothe
            // Arguments in order: the image, the filter, a save callback that stays on screen, an
            // apply callback that leaves, and a dismiss that marks the image handled.
            SelectClotheScreenContent(
                img,
                filter,
                { first, second ->
                    scope.launch { viewModel.saveClothe(context, img, first, second) }
                },
                { first, second ->
                    scope.launch {
                        viewModel.applyFilter(img, first, second)
                        // Called after applyFilter inside the same coroutine, so the screen is
                        // left only once applyFilter has returned.
                        onExit()
                    }
                },
                { viewModel.onImageHandled() },
            )
        }
    }
}

