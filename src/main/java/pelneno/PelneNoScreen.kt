package pelneno

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.clothe.ClothFilterCallback
import app.clothe.FailedState
import app.clothe.LoadingState
import app.clothe.SuccessState
import app.clothe.UnclearState
import app.crop.CropItem
import app.wardrobe.ui.SelectableChip
import com.calvoza.telrevel.R
import com.canhub.cropper.CropImageView
import details.EditClothe
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import theme.AppColors

/** The width and height of a crop item's ratio: Crop_4_5 is 4:5. */
private val CropItem.ratio: Pair<Int, Int>
    get() = name.removePrefix("Crop_").split('_').let { it[0].toInt() to it[1].toInt() }

/**
 * The crop screen of a clothe image (PelneNoRoute; the navigation graph adds it): the image in a
 * CropImageView held at the selected crop item's ratio, the crop items, and Crop, which hands the
 * cropped bitmap to the clothe processing (PelneNoViewModel.processClothe). Then a progress overlay,
 * the warning of a refused image, a confirmation for an image not recognised as a clothe, and the
 * sheet where the user picks its type and filters; its save keeps the clothe and opens the editor
 * (ClothFilterCallback), then the screen navigates up.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PelneNoScreen(
    uri: String,
    onNavigateUp: () -> Unit,
    viewModel: PelneNoViewModel = koinViewModel { parametersOf(uri) },
) {
    val imageUri by viewModel.uriFlow.collectAsState()
    val crop by viewModel.cropState.collectAsState()
    val clotheState by viewModel.clotheState.collectAsState()
    val filter by viewModel.filterFlow.collectAsState()
    var cropView by remember { mutableStateOf<CropImageView?>(null) }
    // Kept outside the sheet, so the save outlives the sheet it was started from.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.crop_title)) },
                navigationIcon = { IconButton(onNavigateUp) { Icon(Icons.Default.Close, stringResource(R.string.picker_close)) } },
                actions = {
                    TextButton({ cropView?.getCroppedImage()?.let(viewModel::processClothe) }) { Text(stringResource(R.string.crop_done)) }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The cropper sits in a FrameLayout: its onLayout resets its own layout params, which
            // directly under Compose's view holder asks for layout again without end.
            AndroidView(
                factory = { FrameLayout(it).apply { addView(CropImageView(it).apply { setImageUriAsync(imageUri); cropView = this }) } },
                modifier = Modifier.weight(1f).fillMaxWidth(),
                update = {
                    val view = cropView ?: return@AndroidView
                    view.setFixedAspectRatio(true)
                    crop.selectedCropItem.ratio.let { (x, y) -> view.setAspectRatio(x, y) }
                },
            )
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(12.dp), Arrangement.spacedBy(8.dp)) {
                for (item in crop.cropItems) {
                    SelectableChip(item.ratio.let { (x, y) -> "$x:$y" }, item == crop.selectedCropItem, { viewModel.selectCropItem(item) })
                }
            }
        }
    }
    when (val state = clotheState) {
        LoadingState -> Box(
            Modifier.fillMaxSize().background(Color(0x99000000)).clickable(onClick = {}),
            contentAlignment = Alignment.Center,
        ) { CircularProgressIndicator(color = AppColors.accent) }
        is FailedState -> AlertDialog(
            onDismissRequest = viewModel::clearClotheState,
            title = { Text(stringResource(state.warning.errorTitle)) },
            text = { Text(stringResource(state.warning.errorDescription)) },
            confirmButton = { TextButton(viewModel::clearClotheState) { Text(stringResource(R.string.ok)) } },
        )
        is UnclearState -> AlertDialog(
            onDismissRequest = viewModel::clearClotheState,
            title = { Text(stringResource(R.string.not_recognized)) },
            text = { Text(stringResource(R.string.photo_not_recognized_as_clothe_good_to_stock_image)) },
            confirmButton = { TextButton(viewModel::confirmClothe) { Text(stringResource(R.string.go_to_pack)) } },
            dismissButton = { TextButton(viewModel::clearClotheState) { Text(stringResource(R.string.clothe_cancel)) } },
        )
        is SuccessState -> filter?.let {
            EditClothe.Dialog(state.clothe, it, { clothe, type, filters ->
                ClothFilterCallback(scope, viewModel::saveClothe, clothe, onNavigateUp, context).invoke(filters, type)
            }, viewModel::clearClotheState)
        }
        else -> {}
    }
}
