/*
 * Shows the traditional-costume catalogue: a top bar with a back button, then a two-column grid of
 * the view model's costumes. Tapping a costume stores it in local state, which opens a detail
 * dialog over the screen. Both of the dialog's close callbacks clear that state and hide the
 * dialog. Its open action goes through EditorLauncher, which receives the same state holder.
 */
package app.telrevel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import org.koin.compose.viewmodel.koinViewModel
import widgets.Widgets

/**
 * The traditional-costume catalogue (TraditionalCostumesRoute): a grid of the costumes that
 * [CostumeViewModel] loads; a costume opens its detail sheet, whose main button starts the
 * editor with the costume ([EditorLauncher]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TraditionalCostumesScreen(navigateUp: () -> Unit, viewModel: CostumeViewModel? = null) {
    // A view model passed in by the caller is used in place of the one Koin supplies.
    val model = viewModel ?: koinViewModel<CostumeViewModel>()
    // Collection follows the lifecycle, so the grid stops receiving updates while the screen is
    // not at least started.
    val state by model.costumesFlow.collectAsStateWithLifecycle()
    // Null means no dialog is shown. The selection lives in plain remember, so it is lost when the
    // screen leaves composition.
    val selectedCostume = remember { mutableStateOf<TraditionalCostume?>(null) }
    val context = LocalContext.current
    // With Unit as the key, the launch is logged once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { logEvent("TRADITIONAL_COSTUMES_LAUNCH") }
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            { Text(stringResource(R.string.traditional_costumes)) },
            navigationIcon = { IconButton(navigateUp) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_up)) } },
        )
        val costumes = state.traditionalCostumes
        // The grid content is rebuilt only when the costume list changes. The select lambda writes
        // to the remembered state holder, so it stays valid while the content is cached.
        val content = remember(costumes) {
            val select: (TraditionalCostume) -> Unit = { selectedCostume.value = it }
            CostumeGridContent(costumes, select, 0f, true, {}, {})
        }
        LazyVerticalGrid(
            GridCells.Fixed(2), contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), content = content,
        )
    }
    selectedCostume.value?.let { costume ->
        val onOpen = remember(context) { EditorLauncher(0, selectedCostume, context) }
        // Dismissing the dialog and its last callback both reset the selection to null, which
        // removes the dialog.
        Widgets.CostumeDialog(costume, { selectedCostume.value = null }, onOpen) { selectedCostume.value = null }
    }
}
