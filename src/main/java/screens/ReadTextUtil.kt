package screens

import android.app.Activity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog.PickerWarningState
import app.editor2.openUrl
import app.editor2.storePageIntent
import app.home.Error
import app.home.GuideDialogCoroutine
import app.home.HomeViewModel
import app.home.MainEvent
import app.home.NavigateToEditor
import app.home.PremiumLauncher
import app.home.UpdateApp
import app.screen.read
import app.spotlight.HighlightController
import app.telrevel.editor.EditorIntents
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.config.model.VersionConfig
import org.koin.compose.viewmodel.koinViewModel

object ReadTextUtil {
    /**
     * The stateful home screen (the home destination, PortraitEditorScreen, calls it with the
     * picker actions and the graph's navigations): app.home.HomeViewModel's state and events, the
     * premium flag of the session store, and the home guide.
     *
     * Events: an update prompt (UpdateApp, from the version check), an upload error (Error), the
     * editor for an uploaded portrait (NavigateToEditor), and the paywall after the splash for a
     * free user (Idle, PremiumLauncher). The guide (GuideDialogCoroutine) runs once showTooltip is
     * set, which delayedCheckJob does only while the add-portrait tooltip was never shown.
     *
     * A tap on a portrait opens the editor with it, on a clothe with that clothe, on an outfit
     * with that outfit (EditorIntents).
     */
    @Composable
    fun MainScreen(
        onPickPortrait: Function0<*>,
        onSettingClick: () -> Unit,
        onOpenPremium: () -> Unit,
        onPickClothe: Function0<*>,
        onNavigateOccasion: (String, Boolean) -> Unit,
        onNavigateTraditionalCostumes: () -> Unit,
        onNavigateImportFromOnlineStore: (String) -> Unit,
        onNavigateToNewClothes: () -> Unit,
        onNavigateToPopularClothes: () -> Unit,
        onNavigateToPortrait: () -> Unit,
        modifier: Modifier? = null,
        viewModel: HomeViewModel? = null,
    ) {
        val model = viewModel ?: koinViewModel<HomeViewModel>()
        val context = LocalContext.current
        val state by model.screenState.collectAsStateWithLifecycle()
        val event by model.updateState.collectAsStateWithLifecycle()
        val isPremium by produceState(false, model) { value = model.dataStore.isPremium() }
        val highlightController = remember { HighlightController() }

        val view = LocalView.current
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current.density
        LaunchedEffect(state.showTooltip) {
            if (state.showTooltip) {
                GuideDialogCoroutine(view.rootView, configuration, density, view.rootView.height, highlightController, model)
                    .invoke(this)
            }
        }

        when (val current = event) {
            is UpdateApp -> UpdateDialog(current.versionConfig) { model.mutableUpdateState.value = MainEvent.None }
            is Error -> WarningDialog(current.errorUiState) { model.mutableUpdateState.value = MainEvent.None }
            is NavigateToEditor -> LaunchedEffect(current) {
                context.startActivity(EditorIntents.create(context, current.portraitId, current.clothId, null))
                model.clearPendingDeepLink()
                model.mutableUpdateState.value = MainEvent.None
            }
            MainEvent.Idle -> LaunchedEffect(current) {
                PremiumLauncher(context as? Activity, model).invoke(this)
                model.mutableUpdateState.value = MainEvent.None
            }
            else -> Unit
        }

        read(
            highlightController, state, isPremium,
            onSettingClick, onOpenPremium, { onPickPortrait() },
            { portrait -> context.startActivity(EditorIntents.create(context, (portrait as Portrait).id, null, null)) },
            { clothe -> context.startActivity(EditorIntents.create(context, null, (clothe as Clothe).id, null)) },
            { outfit -> context.startActivity(EditorIntents.create(context, null, null, (outfit as Outfit).id)) },
            { onPickClothe() }, onNavigateTraditionalCostumes,
            { occasion, isServerData -> onNavigateOccasion((occasion as Occasion).id, isServerData as Boolean) },
            { url -> onNavigateImportFromOnlineStore(url.orEmpty()) },
            onNavigateToNewClothes, onNavigateToPopularClothes, onNavigateToPortrait,
            modifier,
        )
    }

    /** The version check's prompt: a forced update can't be put off; its button opens the store. */
    @Composable
    private fun UpdateDialog(config: VersionConfig, onLater: () -> Unit) {
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = { if (!config.isForceUpdate) onLater() },
            title = { Text(stringResource(if (config.isForceUpdate) R.string.home_update_required else R.string.home_update_available)) },
            text = { Text(stringResource(R.string.home_update_message)) },
            confirmButton = {
                TextButton(onClick = {
                    config.url?.let { openUrl(context, it) } ?: context.startActivity(storePageIntent(context))
                }) { Text(stringResource(R.string.home_update)) }
            },
            dismissButton = if (config.isForceUpdate) null else {
                { TextButton(onClick = onLater) { Text(stringResource(R.string.home_update_later)) } }
            },
        )
    }

    /** An upload error of a picked portrait (UploadPortraitJob's PickerWarningState). */
    @Composable
    private fun WarningDialog(warning: PickerWarningState, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(warning.errorTitle)) },
            text = { Text(stringResource(warning.errorDescription)) },
            confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(warning.negativeButtonTitle ?: R.string.label_ok)) } },
        )
    }
}
