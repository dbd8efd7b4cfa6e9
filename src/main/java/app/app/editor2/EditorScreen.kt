/*
 * Lays out the clothing try-on editor: a preview, a bottom panel of clothes and filters, and a
 * floating try-on button, plus the dialogs, sheets and media launchers around them. EditorScreen
 * collects the view model's flows into Compose state and keeps local visibility flags for each
 * dialog and sheet with remember. It passes that state and view-model callbacks down to
 * EditorContent, which holds only panel and blur state. Data comes in through the flows and
 * pickers; user actions go back out as view-model calls.
 */
package app.editor2

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import clothe.ClotheDetailSheet
import clothe.EditClotheTypeSheet
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType
import common.LimitReachedDialog
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import dialogs.ExitConfirmDialog
import java.io.File
import org.koin.androidx.compose.koinViewModel
import panel.EditorBottomPanel
import panel.rememberEditorPanelState
import panel.rememberTooltipAnchors
import permission.LocalPermissionHandler
import picker.ClotheMenuSheet
import picker.PortraitPickerSheet
import preview.EditorPreview
import theme.EditorBackground
import app.editor2.PickDialog
import app.editor2.ToastMessage
import tooltip.EditorTooltipOverlay
import ui.PrimaryButton

/**
 * Preview and bottom panel are stacked in a column, and the try-on button sits over both at the
 * bottom of the outer Box. Every user action leaves through a callback; only the panel state and
 * the blur state are held here.
 */
@Composable
fun EditorContent(
    isPremium: Boolean,
    creditCost: Int,
    uiState: EditorUiState,
    panelMode: PanelMode,
    onAddClothe: () -> Unit,
    onClotheClick: (Clothe) -> Unit,
    onClotheRemove: (Clothe) -> Unit,
    onTryOn: () -> Unit,
    onFilterSelected: (Filter) -> Unit,
    onPanelModeChanged: (PanelMode) -> Unit,
    onResultSelected: (Int) -> Unit,
    onCompareChanged: (Boolean) -> Unit,
    onImageClick: (String) -> Unit,
    onPortraitClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by the bottom panel, which takes its height from it, and by the try-on button, which
    // collapses it before calling onTryOn.
    val panelState = rememberEditorPanelState()
    Box(Modifier) {
        Column(Modifier.background(EditorBackground)) {
            // weight(1f) gives the preview all column height the panel does not take, so the
            // preview shrinks as panelState.height grows.
            Box(Modifier.weight(1f).statusBarsPadding()) {
                // This one HazeState is the source on the preview and the target of the overlay
                // below; the blur samples the preview only because both use the same instance.
                val hazeState = remember { HazeState() }
                EditorPreview(
                    uiState.resultImage,
                    uiState.clotheImage,
                    uiState.selectedPortrait?.uri,
                    uiState.progress,
                    onImageClick,
                    onResultSelected,
                    onCompareChanged,
                    onPortraitClick,
                    Modifier.fillMaxSize().hazeSource(hazeState),
                )
                // Blur the preview behind the expanded panel
                if (panelMode is PanelMode.Expanded) {
                    // Tint alpha depends on surface brightness: luminance 0.5 or above gets 0.6,
                    // anything darker gets 0.65, so dark surfaces tint a little more opaquely.
                    val surface = MaterialTheme.colorScheme.surface
                    val style = HazeStyle(
                        surface,
                        listOf(HazeTint(surface.copy(alpha = if (surface.luminance() >= 0.5f) 0.6f else 0.65f))),
                        24.dp,
                        -1f,
                        HazeTint.Unspecified,
                    )
                    // An empty box whose only job is to draw the blurred, tinted preview; it
                    // exists only while the panel is expanded.
                    Box(Modifier.fillMaxSize().hazeEffect(hazeState, style) {})
                }
            }
            // Height is read from panelState, so expanding or collapsing the panel resizes it and,
            // through the weighted box, the preview.
            EditorBottomPanel(
                uiState,
                onAddClothe,
                onClotheClick,
                onClotheRemove,
                onFilterSelected,
                onPanelModeChanged,
                panelState,
                Modifier.fillMaxWidth().height(panelState.height.value),
            )
        }
        // The gradient goes from transparent at the top to opaque over its lower two thirds,
        // fading panel content out under the button.
        Box(
            Modifier.align(Alignment.BottomCenter).background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF121926).copy(alpha = 0f),
                        Color(0xFF121926),
                        Color(0xFF121926),
                    )
                )
            )
        ) {
            // Only when there is neither a free trial nor premium does the label change and the
            // credit cost fill the icon slot. If either one is true, the other label is used and
            // the icon stays empty.
            val buttonText = if (!uiState.hasFreeTrial && !isPremium) {
                stringResource(2131952376)
            } else {
                stringResource(2131951939)
            }
            PrimaryButton(
                buttonText,
                {
                    // Collapsing first hands the preview its full space back as the try-on starts.
                    panelState.collapse()
                    onTryOn()
                },
                Modifier.padding(16.dp).fillMaxWidth(),
                icon = {
                    if (!uiState.hasFreeTrial && !isPremium) {
                        Text(creditCost.toString())
                    }
                },
                shape = RoundedCornerShape(12.dp),
                height = 58.dp,
            )
        }
    }
}

@Composable
fun EditorScreen(
    onExit: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: FittingRoomViewModel = koinViewModel(),
) {
    // Each flow becomes Compose state, so any emission recomposes the screen with the latest
    // value.
    val panelMode by viewModel.panelModeFlow.collectAsState()
    val state by viewModel.uiStateFlow.collectAsState()
    val topBarState by viewModel.topBarFlow.collectAsState()
    val saveImageState by viewModel.saveImageFlow.collectAsState()
    val isPremium by viewModel.premiumFlow.collectAsState()
    val creditCost by viewModel.creditCostFlow.collectAsState()
    val tooltip by viewModel.tooltipFlow.collectAsState()
    val tooltipAnchors = rememberTooltipAnchors()

    // Holds the menu's visible flag and a source type for the menu sheet. The add-clothe callback
    // below always opens it with null.
    var clotheMenu by remember { mutableStateOf<Pair<Boolean, SourceType?>>(false to null) }

    // Under the PickVisualMedia contract, a cancelled pick passes a null uri, and that null goes
    // to the view model unchanged.
    val clotheGalleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        viewModel.onClotheImagePicked(uri)
    }

    var showLimitDialog by remember { mutableStateOf(false) }
    if (showLimitDialog) {
        // remember keeps the limit from being re-read on recomposition. Leaving the if drops the
        // remembered value, so the config is read again each time the dialog opens.
        val limit = remember { viewModel.configRepository.getConfig().limit }
        LimitReachedDialog(limit, { showLimitDialog = false })
    }

    var showBackDialog by remember { mutableStateOf(false) }
    if (showBackDialog) {
        // The first two callbacks only close the dialog; the third discards changes before calling
        // onExit.
        ExitConfirmDialog(
            { showBackDialog = false },
            { showBackDialog = false },
            {
                showBackDialog = false
                viewModel.discardChanges()
                onExit()
            },
        )
    }

    // System back and the top bar's back action both use this, so both pass the same
    // unsaved-changes check.
    val handleExit = {
        if (viewModel.hasUnsavedChanges()) {
            showBackDialog = true
        } else {
            onExit()
        }
    }
    BackHandler(onBack = handleExit)

    var selectedClothe by remember { mutableStateOf<Clothe?>(null) }
    // A sheet needs both a selection and a filter. If the filter is null, the selection stays set
    // but nothing shows until a filter arrives.
    if (selectedClothe != null && state.filter != null) {
        // Clothes with isServerData get a detail sheet; all others get a sheet that changes their
        // type through updateClotheType.
        if (selectedClothe?.isServerData == true) {
            ClotheDetailSheet(selectedClothe!!, state.filter!!, { selectedClothe = null })
        } else {
            EditClotheTypeSheet(
                selectedClothe!!,
                state.filter!!,
                viewModel::updateClotheType,
                { selectedClothe = null },
            )
        }
    }

    var showPortraitPicker by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // One fixed cache file serves every capture, so each new photo overwrites the last. The uri is
    // built once and the camera writes into it.
    val tempUri = remember {
        fileProviderUri(context, File(context.cacheDir, "temp_portrait.jpg"))
    }

    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            viewModel.onPortraitCaptured(tempUri)
        }
    }

    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        viewModel.onPortraitPicked(uri)
    }

    if (showPortraitPicker) {
        val permissionHandler = LocalPermissionHandler.current
        PortraitPickerSheet(
            state.portraits,
            state.selectedPortrait,
            { showPortraitPicker = false },
            viewModel::setSelectedPortrait,
            { portrait -> viewModel.deletePortrait(portrait) },
            { permissionHandler.requestCamera { takePictureLauncher.launch(tempUri) } },
            { galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
            null,
        )
    }

    Box(modifier) {
        Scaffold(
            topBar = { EditorTopBar(topBarState, state, handleExit, rememberSaveWithAd { viewModel.saveImage() }, viewModel::undo, viewModel::redo) },
        ) { _ ->
            EditorContent(
                isPremium,
                creditCost,
                state,
                panelMode,
                { clotheMenu = true to null },
                { clothe -> selectedClothe = clothe },
                viewModel::removeClothe,
                {
                    // When try-on is not allowed, the boolean from openPaywallOrLimit decides
                    // whether the limit dialog appears.
                    if (viewModel.canTryOn()) {
                        viewModel.tryOn()
                    } else {
                        showLimitDialog = viewModel.openPaywallOrLimit(context)
                    }
                },
                viewModel::selectFilter,
                viewModel::setPanelMode,
                viewModel::selectResult,
                viewModel::setCompareMode,
                { image -> viewModel.saveImage(image) },
                { showPortraitPicker = true },
            )
        }
        EditorTooltipOverlay(
            tooltip,
            tooltipAnchors,
            viewModel::setTooltipShown,
            { viewModel.dismissTooltip() },
            null,
        )
        // Collected inside the Box so the toast can be centred with align.
        val popup by viewModel.popupFlow.collectAsState()
        // Rating and Feedback each show a dialog, and a Toast shows its message in the centre; any
        // other value composes nothing.
        if (popup != PopupType.None) {
            when (popup) {
                PopupType.Rating -> RatingDialog({ viewModel.dismissPopup() })
                PopupType.Feedback -> FeedbackDialog(
                    { viewModel.sendFeedback() },
                    { viewModel.dismissPopup() },
                )
                is PopupType.Toast -> {
                    // An explicit cast is needed because popup is a delegated property, and Kotlin
                    // does not smart-cast those.
                    val toast = popup as PopupType.Toast
                    ToastMessage(toast.message, Modifier.align(Alignment.Center))
                }
                else -> {}
            }
        }
        val pickDialog by viewModel.dialogState.collectAsState()
        // Always composed; it gets the current dialog state and clears it through clearDialog.
        PickDialog(pickDialog, viewModel::clearDialog, Modifier.align(Alignment.Center))
    }

    // The dialog stays while the save state is Success and closes through
    // onDismissSaveImageDialog. If LocalActivity is null, the gallery and share actions do
    // nothing.
    if (saveImageState is SaveImageUiState.Success) {
        val activity = LocalActivity.current
        val success = saveImageState as SaveImageUiState.Success
        SaveSuccessDialog(
            success.uri,
            { activity?.let { openGallery(it) } },
            { activity?.let { shareApp(it) } },
            viewModel::onDismissSaveImageDialog,
        )
    }

    val error by viewModel.errorState.collectAsState()
    // Dismissal resets the error by writing None straight into errorStateView.
    if (error != ErrorState.None) ErrorDialog(error) { viewModel.errorStateView.value = ErrorState.None }

    // The gallery option here uses the clothe launcher, limited to images; closing resets the pair
    // to hidden with no source type.
    if (clotheMenu.first) {
        ClotheMenuSheet(
            viewModel.clotheMenuItems,
            clotheMenu.second,
            viewModel::selectClothe,
            { clotheGalleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
            { clotheMenu = false to null },
            null,
        )
    }
}
