/*
 * Builds the editor scaffold body by calling the Compose runtime directly. It opens one Box layout
 * node padded by the scaffold insets and builds a cached callback for each editor interaction. It
 * passes those callbacks, with the current state values, to EditorContent. After that it adds
 * either the outfit-generation progress view or its error dialogs, a loading overlay, and the
 * image-import error dialogs. Each callback sits in its own keyed replace group and is rebuilt
 * only when an object it captures changes, so EditorContent keeps getting stable instances. Every
 * start call must be matched by its end call in the same order on each pass, because the composer
 * finds slots by position and key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor2

import android.content.Context
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.fragment.app.c0_2
import app.action.ActionRunner
import app.action.LocalActionRunner
import app.activity.ActivityResults
import app.callbacks.IndexedCallback
import app.launch.LaunchAction
import app.loading.Loading
import app.preview.StringLoader
import app.ui.common.UiHelpers
import com.bumptech.glide.c_2

/**
 * Content of the editor scaffold, written directly against the Compose runtime:
 * a box padded by the scaffold insets holding the editor and its dialogs.
 */
@OptIn(InternalComposeApi::class)
class EditorScreen(
    val uiState: MutableState<EditorUiState>,
    val enabledState: MutableState<Boolean>,
    val clothePickerLauncher: ActivityResultLauncher<Intent>,
    val context: Context,
    val viewModel: PortraitViewModel,
    val itemState: MutableState<*>,
    val tabState: MutableState<Int>,
    val importImageState: MutableState<ImportImageUiState>,
    val portraitPickerLauncher: ActivityResultLauncher<Intent>,
    val genOutfitState: MutableState<GenOutfitUiState>,
    val pendingState: MutableState<*>,
    val generateState: MutableState<*>,
    val previewState: MutableState<*>,
    val actionState: MutableState<*>,
    val contentState: MutableState<ContentState>
) : Function3<PaddingValues, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // dirty starts as the caller's flags and gains this call's comparison of paddingValues.
        var dirty = changed
        // When the bits under mask 6 carry no information about paddingValues, the composer
        // compares it with the value stored last time and records 4 if it changed or 2 if it is
        // the same.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.changed(paddingValues)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 and the composer allows
        // skipping. For example, changed 16 with unchanged padding gives dirty 18, and 18 and 0x13
        // is 18, so the body is skipped. Changed padding gives dirty 20, which masks to 16, so the
        // body runs again.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Box(Modifier.padding(paddingValues)) node setup
            val boxModifier = Modifier.padding(paddingValues)
            // Children are aligned top-start, and the Box's minimum constraints are not passed on
            // to them.
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            val factory = ComposeUiNode.Constructor
            // On first composition a new layout node is created; on later passes the existing node
            // is reused. Everything up to endNode is that node's content.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is kept in a slot and pushed to the node only when the node is new or
            // the hash differs from the stored one, which avoids redundant node updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

            // Reading the composition local makes this scope depend on it, and the runner then
            // becomes one of the inputs of onAction below.
            val runner = composer.consume(LocalActionRunner) as ActionRunner
            // These state reads happen inside this scope, so a change to any of these states makes
            // this lambda run again.
            val enabled = isEnabled(enabledState)
            val selectedTab = tabState.value
            val editorUiState = uiState.value
            val genOutfitUiState = genOutfitState.value

            // Each callback has its own keyed group. rememberedValue returns the cached object,
            // which is Composer.Empty on first composition, and the object is replaced only when a
            // compared input has changed.
            composer.startReplaceGroup(1377290777)
            // Bitwise or is used instead of || so every changed call runs; each one reads and
            // stores a slot, and short-circuiting would leave later slots unread and misaligned.
            val pickChanged = composer.changed(uiState) or composer.changed(enabledState) or
                composer.changedInstance(clothePickerLauncher) or composer.changedInstance(context) or
                composer.changedInstance(viewModel) or composer.changed(itemState)
            var onPick = composer.rememberedValue()
            if (pickChanged || onPick === Composer.Empty) {
                // The picker callback captures the clothe launcher, context, view model and the
                // ui, enabled and item states, which are the same objects compared above.
                onPick = StartPickerOrPremiumAction(
                    clothePickerLauncher, context, viewModel, uiState, enabledState, itemState
                )
                composer.updateRememberedValue(onPick)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377329698)
            val selectChanged = composer.changed(uiState) or composer.changedInstance(viewModel) or
                composer.changed(itemState)
            var onSelect = composer.rememberedValue()
            if (selectChanged || onSelect === Composer.Empty) {
                // The same class is used again at onPreview with different slot contents. Here
                // pendingState is captured but not compared, so only uiState, viewModel or
                // itemState changes rebuild it.
                onSelect = SelectionAction(viewModel, uiState, pendingState, itemState, 1)
                composer.updateRememberedValue(onSelect)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377341008)
            var onPendingChange = composer.rememberedValue()
            // No inputs are compared, so this setter is built on first composition and reused from
            // then on.
            if (onPendingChange === Composer.Empty) {
                onPendingChange = StateSetter(pendingState, 2)
                composer.updateRememberedValue(onPendingChange)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377345468)
            val generateChanged = composer.changed(uiState) or composer.changed(enabledState) or
                composer.changedInstance(context) or composer.changed(tabState) or
                composer.changedInstance(viewModel) or composer.changed(itemState)
            var onGenerate = composer.rememberedValue()
            if (generateChanged || onGenerate === Composer.Empty) {
                // Besides the compared inputs this also captures generateState, which is not
                // compared.
                onGenerate = GenerateClickAction(
                    context, viewModel, uiState, enabledState, tabState, generateState, itemState
                )
                composer.updateRememberedValue(onGenerate)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377370696)
            val itemChanged = composer.changedInstance(viewModel) or composer.changed(itemState)
            var onItem = composer.rememberedValue()
            if (itemChanged || onItem === Composer.Empty) {
                // This is rebuilt whenever the view model instance or itemState changes.
                onItem = IndexedCallback(5, viewModel, itemState)
                composer.updateRememberedValue(onItem)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377379324)
            val tabChanged = composer.changedInstance(viewModel)
            var onTabSelected = composer.rememberedValue()
            if (tabChanged || onTabSelected === Composer.Empty) {
                // A bound function reference is a new object each time it is evaluated; caching it
                // gives EditorContent the same instance for as long as the view model stays the
                // same.
                onTabSelected = viewModel::setSelectedTab
                composer.updateRememberedValue(onTabSelected)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377381532)
            val unselectChanged = composer.changedInstance(viewModel)
            var onUnselect = composer.rememberedValue()
            if (unselectChanged || onUnselect === Composer.Empty) {
                onUnselect = viewModel::unselectClothe
                composer.updateRememberedValue(onUnselect)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377383898)
            val callbackChanged = composer.changedInstance(viewModel)
            var onViewModelEvent = composer.rememberedValue()
            if (callbackChanged || onViewModelEvent === Composer.Empty) {
                // This is keyed only on the view model; 3 selects which view model event it
                // forwards.
                onViewModelEvent = ViewModelCallback(viewModel, 3)
                composer.updateRememberedValue(onViewModelEvent)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377388820)
            val previewChanged = composer.changed(uiState) or composer.changed(enabledState) or
                composer.changedInstance(context)
            var onPreview = composer.rememberedValue()
            if (previewChanged || onPreview === Composer.Empty) {
                // Here the first slot holds the context and the enabled and preview states follow,
                // with kind 0; this is rebuilt when uiState, enabledState or the context changes.
                onPreview = SelectionAction(context, uiState, enabledState, previewState, 0)
                composer.updateRememberedValue(onPreview)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(1377406409)
            val actionChanged = composer.changed(uiState) or composer.changed(enabledState) or
                composer.changedInstance(runner) or composer.changedInstance(context)
            var onAction = composer.rememberedValue()
            if (actionChanged || onAction === Composer.Empty) {
                // The slot order runner, context, uiState, enabledState, actionState with kind 0
                // matches the casts in EditorAction's kind 0 branch.
                onAction = EditorAction(runner, context, uiState, enabledState, actionState, 0)
                composer.updateRememberedValue(onAction)
            }
            composer.endReplaceGroup()

            // Remembered values are untyped, so these casts rely on each slot still holding the
            // object built in its group above.
            EditorContent(
                enabled,
                selectedTab,
                editorUiState,
                genOutfitUiState,
                onPick as () -> Unit,
                onSelect as Function1<*, *>,
                onPendingChange as Function1<*, *>,
                onGenerate as () -> Unit,
                onItem as Function1<*, *>,
                onTabSelected as (Int) -> Unit,
                onUnselect as (ClotheMenuItem) -> Unit,
                onViewModelEvent as Function1<*, *>,
                onPreview as Function1<*, *>,
                onAction as () -> Unit,
                null,
                composer,
                1572864,
                0
            )

            // Only one of the three branches runs, and each opens a differently keyed group. When
            // the generation state switches, the group is replaced instead of its slots being
            // misread, and the empty group in the last branch keeps the structure the same.
            if (genOutfitState.value is GenOutfitUiState.InProgress) {
                composer.startReplaceGroup(-249265613)
                val activity = composer.consume(LocalActivity)
                val contract = c0_2(4)
                composer.startReplaceGroup(1377438968)
                val resultChanged = composer.changedInstance(viewModel)
                var onResult = composer.rememberedValue()
                if (resultChanged || onResult === Composer.Empty) {
                    // Activity results from the launcher are sent to the view model event with
                    // index 4.
                    onResult = ViewModelCallback(viewModel, 4)
                    composer.updateRememberedValue(onResult)
                }
                composer.endReplaceGroup()
                val launcher = ActivityResults.rememberLauncher(contract, onResult as Function1<*, *>, composer)
                // The raw value is read here, while the top of the body goes through isEnabled.
                val showEnabled = enabledState.value
                // The cast matches the is-check above because both read the same state value
                // during this pass.
                val inProgress = genOutfitState.value as GenOutfitUiState.InProgress

                composer.startReplaceGroup(1377452733)
                val cancelChanged = composer.changedInstance(viewModel)
                var onCancel = composer.rememberedValue()
                if (cancelChanged || onCancel === Composer.Empty) {
                    onCancel = viewModel::cancelGenOutfit
                    composer.updateRememberedValue(onCancel)
                }
                composer.endReplaceGroup()

                composer.startReplaceGroup(1377455305)
                val launchChanged = composer.changedInstance(activity) or composer.changedInstance(launcher)
                var onLaunch = composer.rememberedValue()
                if (launchChanged || onLaunch === Composer.Empty) {
                    // Rebuilt when the activity or the launcher instance changes, so it never
                    // holds an outdated launcher.
                    onLaunch = LaunchAction(10, activity, launcher)
                    composer.updateRememberedValue(onLaunch)
                }
                composer.endReplaceGroup()

                // Receives the enabled flag, the current progress, the cancel and launch
                // callbacks, and a full-size modifier.
                c_2.a(
                    showEnabled,
                    inProgress.progress,
                    onCancel as () -> Unit,
                    onLaunch as () -> Unit,
                    Modifier.fillMaxSize(),
                    composer,
                    24576,
                    0
                )
                composer.endReplaceGroup()
            } else if (genOutfitState.value is GenOutfitUiState.Error) {
                composer.startReplaceGroup(-247968821)
                val error = genOutfitState.value as GenOutfitUiState.Error
                // An error with a message shows a one-button message dialog confirmed by view
                // model action 4. Otherwise a warning dialog appears with confirm action 5 and
                // dismiss action 6.
                if (error.hasMessage) {
                    composer.startReplaceGroup(-247911595)
                    val title = StringLoader.load(2131952334, composer)
                    val message = StringLoader.load(2131952333, composer)
                    composer.startReplaceGroup(1377484866)
                    val confirmChanged = composer.changedInstance(viewModel)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === Composer.Empty) {
                        onConfirm = ViewModelAction(viewModel, 4)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.endReplaceGroup()
                    UiHelpers.showMessageDialog(onConfirm as () -> Unit, title, message, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-247539812)
                    // The confirm and dismiss callbacks each keep their own keyed group so their
                    // slots stay apart.
                    composer.startReplaceGroup(1377498720)
                    val confirmChanged = composer.changedInstance(viewModel)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === Composer.Empty) {
                        onConfirm = ViewModelAction(viewModel, 5)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1377490758)
                    val dismissChanged = composer.changedInstance(viewModel)
                    var onDismiss = composer.rememberedValue()
                    if (dismissChanged || onDismiss === Composer.Empty) {
                        onDismiss = ViewModelAction(viewModel, 6)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    UiHelpers.showWarningDialog(onConfirm as () -> Unit, onDismiss as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-246965537)
                composer.endReplaceGroup()
            }

            composer.startReplaceGroup(1377507439)
            // The overlay is drawn once when content is loading, when an image import is loading,
            // or when both are.
            val contentLoading = contentState.value is ContentLoading
            if (contentLoading || importImageState.value is ImportImageLoadingState) {
                Loading.overlay(null, composer, 0)
            }
            composer.endReplaceGroup()

            // This group is always opened, so its slot exists whether or not an import error is
            // shown.
            composer.startReplaceGroup(1377517709)
            if (importImageState.value is ObjectErrorState) {
                val errorState = importImageState.value as ObjectErrorState
                val errorInfo = errorState.errorUiState
                val messageOnly = errorInfo.isMessageOnly
                val messageRes = errorInfo.messageRes
                val titleRes = errorInfo.titleRes
                // A message-only error gets a single confirm button wired to action 7. Otherwise a
                // full alert offers confirm action 8, retry and dismiss action 9.
                if (messageOnly) {
                    composer.startReplaceGroup(-246520997)
                    val title = StringLoader.load(titleRes, composer)
                    val message = StringLoader.load(messageRes, composer)
                    composer.startReplaceGroup(1377528205)
                    val confirmChanged = composer.changedInstance(viewModel)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === Composer.Empty) {
                        onConfirm = ViewModelAction(viewModel, 7)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.endReplaceGroup()
                    UiHelpers.showMessageDialog(onConfirm as () -> Unit, title, message, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-246115207)
                    val title = StringLoader.load(titleRes, composer)
                    val message = StringLoader.load(messageRes, composer)
                    // The action label is loaded conditionally, so it sits in its own group and
                    // the slots after it line up whether actionRes is null or not; a null
                    // actionRes leaves titleConfirm null.
                    composer.startReplaceGroup(1377541501)
                    val actionRes: Int? = errorInfo.actionRes
                    val titleConfirm = if (actionRes == null) null else StringLoader.load(actionRes, composer)
                    composer.endReplaceGroup()
                    val titleCancel = StringLoader.load(2131951788, composer)
                    composer.startReplaceGroup(1377617897)
                    val confirmChanged = composer.changedInstance(viewModel)
                    var onConfirm = composer.rememberedValue()
                    if (confirmChanged || onConfirm === Composer.Empty) {
                        onConfirm = ViewModelAction(viewModel, 8)
                        composer.updateRememberedValue(onConfirm)
                    }
                    composer.endReplaceGroup()
                    val iconRes: Int? = 2131230842
                    composer.startReplaceGroup(1377546046)
                    val retryChanged = composer.changedInstance(viewModel) or composer.changed(importImageState) or
                        composer.changedInstance(portraitPickerLauncher) or composer.changedInstance(context) or
                        composer.changedInstance(clothePickerLauncher)
                    var onRetry = composer.rememberedValue()
                    if (retryChanged || onRetry === Composer.Empty) {
                        // The secondary constructor builds the kind 1 action, which dismisses the
                        // error and reopens the picker for the failed category. It is rebuilt when
                        // any of its five inputs changes.
                        onRetry = EditorAction(
                            viewModel, portraitPickerLauncher, context, clothePickerLauncher, importImageState
                        )
                        composer.updateRememberedValue(onRetry)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1377613065)
                    val dismissChanged = composer.changedInstance(viewModel)
                    var onDismiss = composer.rememberedValue()
                    if (dismissChanged || onDismiss === Composer.Empty) {
                        onDismiss = ViewModelAction(viewModel, 9)
                        composer.updateRememberedValue(onDismiss)
                    }
                    composer.endReplaceGroup()
                    // The retry callback is passed next to the optional action label, and the
                    // dismiss callback next to the cancel label.
                    UiHelpers.showAlertDialog(
                        onConfirm as () -> Unit,
                        title,
                        message,
                        iconRes,
                        titleConfirm,
                        onRetry as () -> Unit,
                        titleCancel,
                        onDismiss as () -> Unit,
                        composer,
                        0,
                        0
                    )
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()
            // Closes the Box node opened before the callbacks; every group inside must already be
            // closed here.
            composer.endNode()
        }
    }
}
