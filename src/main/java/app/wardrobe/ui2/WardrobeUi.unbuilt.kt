/*
 * Draws parts of a clothes-import flow straight through a UiComposer (an import screen, a category
 * tile, a bulleted text line, a portrait guide sheet, a "view now" dialog and a web view box) and
 * also holds plain static helpers for index checks, list joining, font variations and notification
 * delegation. Each composable runs the same sequence: open a restart group with a fixed key, merge
 * the caller's `changed` bits with the composer's own change checks into `dirty`, skip the body
 * when every input reads as unchanged and the composer is skipping, otherwise emit nodes and call
 * children with remembered lambdas, then close the group and attach a restart block. State lives
 * only in the composer's remembered slots and in the companion's static fields. The helpers at the
 * end have no composer state and can be called from any code.
 */
package app.wardrobe.ui2

// Moved unchanged out of WardrobeUi.kt (see the README's Not in the build list): the import screen of
// ImportClotheViewModel (importClotheScreen, categoryItem), the guide sheet, the view-now dialog, the outer webView,
// and library helpers copied into the companion.
import actions.SelectCategoryAction
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.N0_2
import androidx.compose.foundation.layout.FillElement
import back.BackHandling
import buttons.Buttons
import client.ClientHolder
import clip.Clipping
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.calvoza.telrevel.data.model.Filter
import common.CategoryItemRestart
import common.Shared
import config.ConfigHolder
import dialogs.Dialogs
import firebase.AppInstance
import flows.FlowStates
import font.FontWeights
import font.TypefacePaint
import font.VariationFormatter
import font.VariationSettings
import foundation.Arrangements
import foundation.Boxes
import foundation.ColumnPolicies
import foundation.ColumnPolicy
import foundation.InsetModifiers
import foundation.LayoutHelpers
import foundation.PaddingSpec
import foundation.RowPolicies
import foundation.RowPolicy
import foundation.RowScopeImpl
import foundation.SpacedArrangement
import graphics.Colors
import graphics.Shapes
import importing.ClothCategory
import importing.ImportClotheViewModel
import importing.ImportScreenParts
import keyhash.KeyHash
import kit.LayoutKit
import kotlin.reflect.KFunction
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import lists.CategoryListContent
import logging.Logger
import material.AppBarDefaults
import material.AppBars
import material.BottomSheetState
import material.BottomSheets
import material.ColorLocals
import material.ColorPalette
import material.Icons
import material.TextStyleLocals
import material.TextStyles
import material.Texts
import material.WebViewRestart
import measure.LayoutPolicy
import misc.MiscHelpers
import nav.NavigateUp
import navigation.GoBackAction
import node.NodeFactory
import node.NodeSetter
import node.NodeSetters
import runtime.ComposerConstants
import runtime.LocalsMap
import runtime.MutableValue
import runtime.ReadableState
import runtime.RestartScope
import runtime.RuntimeHelpers
import runtime.RuntimeToken
import runtime.ScopeHolder
import runtime.UiComposer
import screens.GuideSheetRestart
import screens.HideBannerAction
import screens.ImportGridContent
import screens.ImportScreenRestart
import screens.SaveClotheAction
import screens.ViewNowDialogContent
import screens.ViewNowRestart
import shapes.RoundShapes
import sheets.GuideSheetContent
import sheets.ImportActions
import sheets.SheetParts
import text.TextAppearance
import theme.AppColors
import ui.Alignments
import ui.EmptyModifier
import ui.HorizontalAlign
import ui.ModifierMaterializer
import ui.UiModifier
import unit.ScreenDensity
import unnamed.BulletTextRestart
import wardrobe.ImportState
import wardrobe.PageChromeClient
import wardrobe.PageClient
import wardrobe.ResourceStrings
import wardrobe.UiResources
import webview.DefaultDisposeCallback
import webview.NavigatorEffect
import webview.StateEffect
import webview.WebPageNavigator
import webview.WebPageState
import webview.WebViewBoxContent
import webview.WebViewContentRestart
import webview.WebViewFactory
import webview.WebViewRelease
import widgets.NavigateUpIcon


abstract class WardrobeUiUnbuilt {
    companion object {
        /**
         * Plain mutable static slots that start as null, so every reader has to handle null.
         */
        @JvmField
        var stringArray: Array<String>? = null

        @JvmField
        var configHolder: ConfigHolder? = null

        @JvmField
        var clientHolder: ClientHolder? = null

        /**
         * Lays out the import screen for viewModel as a box holding a column, which has the top
         * bar, the grid area, an optional guide banner, the category row and the save button. A
         * further element fed by the import state and filter follows the column inside the box. In
         * `changed`, onNavigateUp uses bits 1-2 (4 means changed, 2 means same), modifier uses
         * bits 4-5 and viewModel uses bits 7-8 (256 means changed, 128 means same).
         */
        @JvmStatic
        fun importClotheScreen(
            onNavigateUp: NavigateUp,
            modifier: UiModifier,
            viewModel: ImportClotheViewModel,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-337804773)
            // If the caller left onNavigateUp's bits empty, the composer decides whether it
            // changed. The modifier bits are always forced to 0x30, so a new modifier alone never
            // prevents skipping.
            val dirty =
                (if ((changed and 6) == 0) (if (composer.changedInstance(onNavigateUp)) 4 else 2) or changed else changed) or 0x30
            val resolvedModifier: UiModifier
            // The body is skipped only when bit 0 is clear and bits 1, 4 and 7 are set (0x93
            // masked to 146). For example, changed = 0 with an unchanged onNavigateUp and
            // viewModel gives 2 | 0x30 | 128 = 0xB2, and 0xB2 & 0x93 = 0x92 = 146, so the body is
            // skipped while the composer is skipping. A new viewModel gives 256 instead, bit 7 is
            // clear, and the screen is redrawn.
            if (((if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(viewModel)) 256 else 128) else dirty) and 0x93) == 146 &&
                composer.skipping
            ) {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                // The defaults group must be opened and closed around the modifier choice, so that
                // the composer can tell on later passes whether default values need to be
                // recomputed.
                composer.startDefaults()
                val empty: UiModifier = EmptyModifier.INSTANCE
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    resolvedModifier = modifier
                } else {
                    resolvedModifier = empty
                }
                composer.endDefaults()
                // Each flow is turned into a state that the composer observes. When a new item
                // list or selection is emitted, this function reruns from its restart scope.
                val itemsState: MutableValue = FlowStates.collectAsState(viewModel.itemsFlow, composer)
                val selectionState: MutableValue = FlowStates.collectAsState(viewModel.selectionFlow, composer)
                // The pending state is made once in its own replace group, with a null start value
                // and the structural policy. Later passes get the same object back, so the grid
                // content and the save action both hold one shared cell.
                composer.startReplaceGroup(-1911866107)
                var pendingValue = composer.rememberedValue()
                val emptyToken: RuntimeToken = ComposerConstants.EMPTY
                val policy = RuntimeToken.STRUCTURAL
                if (pendingValue === emptyToken) {
                    pendingValue = RuntimeHelpers.mutableStateOf(null, policy)
                    composer.updateRememberedValue(pendingValue)
                }
                val pendingState = pendingValue as MutableValue
                composer.end(false)
                // The scope object is made only when its slot is still empty. After that, the same
                // ScopeHolder is read back, so the save action keeps one scope across passes.
                val scopeValue = composer.rememberedValue()
                val scope =
                    (
                        (
                            if (scopeValue === emptyToken) {
                                MiscHelpers.rememberScope(RuntimeHelpers.createScope(composer), composer)
                            } else {
                                scopeValue
                            }
                        ) as ScopeHolder
                    ).scope
                val importState: ReadableState = FlowStates.collectAsState(viewModel.importStateFlow, composer)
                val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.c
                // The caller's modifier comes first in the chain, then fillWidth, then the a_2.b
                // call with the background colour and rectangle shape, and withBarsPadding wraps
                // the whole result.
                val boxModifier =
                    LayoutHelpers.withBarsPadding(
                        androidx.compose.foundation.a_2.b(resolvedModifier.then(fillWidth), AppColors.BACKGROUND, Shapes.RECTANGLE),
                    )
                val boxPolicy: LayoutPolicy = Boxes.boxPolicy(Alignments.TOP_START, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals: LocalsMap = composer.currentLocals()
                val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                val constructor: NodeFactory = NodeSetters.CONSTRUCTOR
                // Emit the outer box node.
                composer.startReusableNode()
                // On the first pass a new node is built from CONSTRUCTOR. On later passes the
                // existing node is reused and the setters below only update its values.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setPolicy: NodeSetter = NodeSetters.SET_MEASURE_POLICY
                RuntimeHelpers.setNodeValue(composer, boxPolicy, setPolicy)
                val setLocals: NodeSetter = NodeSetters.SET_LOCALS
                RuntimeHelpers.setNodeValue(composer, boxLocals, setLocals)
                val setKeyHash: NodeSetter = NodeSetters.SET_KEY_HASH
                // The key hash is written only on insertion or when it differs from the stored
                // one, so an unchanged node is not updated again.
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    KeyHash.apply(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier: NodeSetter = NodeSetters.SET_MODIFIER
                RuntimeHelpers.setNodeValue(composer, boxMaterialized, setModifier)
                val columnPolicy: ColumnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals: LocalsMap = composer.currentLocals()
                val columnMaterialized = ModifierMaterializer.materialize(composer, fillWidth)
                // Emit the column node inside the box.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.setNodeValue(composer, columnPolicy, setPolicy)
                RuntimeHelpers.setNodeValue(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    KeyHash.apply(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                RuntimeHelpers.setNodeValue(composer, columnMaterialized, setModifier)
                val title: ComposableBlock = ImportScreenParts.TITLE
                // The navigation icon and actions are wrapped by rememberBlock under fixed keys,
                // so the top bar gets the same block objects on every pass.
                val navigationIcon = ComposableBlocks.rememberBlock(352850533, NavigateUpIcon(onNavigateUp, 10), composer)
                val actions = ComposableBlocks.rememberBlock(271135118, ImportActions(viewModel, 6), composer)
                AppBars.topAppBar(
                    title,
                    null,
                    navigationIcon,
                    actions,
                    0.0f,
                    null,
                    AppBarDefaults.colors(Colors.WHITE, composer),
                    composer,
                    3462,
                    178,
                )
                val fillSize: FillElement = androidx.compose.foundation.layout.c_2.a
                // The grid area gets the four screen states plus viewModel. Because pendingState
                // is passed here and to the save action, a value the grid writes is the one the
                // save button reads.
                LayoutHelpers.boxWithConstraints(
                    InsetModifiers.withInsets(fillSize),
                    null,
                    false,
                    ComposableBlocks.rememberBlock(
                        1186490505,
                        ImportGridContent(itemsState, selectionState, pendingState, importState, viewModel, 4),
                        composer,
                    ),
                    composer,
                    3072,
                    6,
                )
                // Banner visibility is remembered with true as its start value, and the hide
                // action is made once around that same state. The banner therefore stays shown
                // until something sets bannerVisible to false, and then a 24f vertical space takes
                // its place.
                composer.startReplaceGroup(-576455597)
                var bannerValue = composer.rememberedValue()
                if (bannerValue === emptyToken) {
                    bannerValue = RuntimeHelpers.mutableStateOf(true, policy)
                    composer.updateRememberedValue(bannerValue)
                }
                val bannerVisible = bannerValue as MutableValue
                composer.end(false)
                if (bannerVisible.value as Boolean) {
                    // The two branches open replace groups with different keys, so the runtime
                    // treats the banner and the spacer as separate groups and does not mix their
                    // slots when visibility flips.
                    composer.startReplaceGroup(-690184354)
                    composer.startReplaceGroup(-576450871)
                    var hideValue = composer.rememberedValue()
                    if (hideValue === emptyToken) {
                        hideValue = HideBannerAction(bannerVisible, 29)
                        composer.updateRememberedValue(hideValue)
                    }
                    val hideBanner = hideValue as () -> Unit
                    composer.end(false)
                    Shared.guideBanner(
                        hideBanner,
                        androidx.compose.foundation.layout.a_2.i(empty, 16f, 0.0f, 2).then(fillSize),
                        composer,
                        54,
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-689913538)
                    LayoutKit.verticalSpace(24f, composer, 6)
                    composer.end(false)
                }
                // The category row gets 16f of horizontal padding, 8f of vertical padding and a 2f
                // gap between items.
                val horizontalPadding = 16f
                val verticalPadding = 8f
                val listPadding = PaddingSpec(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                val listArrangement: SpacedArrangement = Arrangements.spacedBy(2f)
                composer.startReplaceGroup(-576434972)
                // The row content is rebuilt when selectionState or the viewModel instance
                // changes. For example, passing a new viewModel makes changedInstance true, so a
                // new CategoryListContent replaces the stored one. Otherwise the stored content is
                // reused.
                val listChanged = composer.changed(selectionState) or composer.changedInstance(viewModel)
                var listValue = composer.rememberedValue()
                if (listChanged || listValue === emptyToken) {
                    listValue = CategoryListContent(11, selectionState, viewModel)
                    composer.updateRememberedValue(listValue)
                }
                val listContent = listValue as Function1<*, *>
                composer.end(false)
                LayoutKit.lazyRow(
                    fillSize,
                    null,
                    listPadding,
                    false,
                    listArrangement,
                    null,
                    null,
                    false,
                    listContent,
                    composer,
                    24966,
                    234,
                )
                LayoutKit.verticalSpace(16f, composer, 6)
                // The button label is looked up by resource id on every pass through the body.
                val saveLabel = ResourceStrings.stringResource(2131952710, composer)
                composer.startReplaceGroup(-576416738)
                // The save action is keyed on scope and viewModel only. pendingState comes from a
                // slot that is filled once, so it does not need to be part of the key.
                val saveChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel)
                var saveValue = composer.rememberedValue()
                if (saveChanged || saveValue === emptyToken) {
                    saveValue = SaveClotheAction(scope, pendingState, viewModel, 12)
                    composer.updateRememberedValue(saveValue)
                }
                val onSave = saveValue as () -> Unit
                composer.end(false)
                Buttons.primaryButton(
                    saveLabel,
                    onSave,
                    androidx.compose.foundation.layout.a_2.i(empty, horizontalPadding, 0.0f, 2).then(fillSize),
                    null,
                    null,
                    null,
                    false,
                    0.0f,
                    composer,
                    384,
                    248,
                )
                LayoutKit.verticalSpace(16f, composer, 6)
                // Closes the column node. The code below still runs inside the box, after the
                // column.
                composer.end(true)
                val filterState: ReadableState = FlowStates.collectAsState(viewModel.filterFlow, composer)
                // Both values are cast as nullable and passed on as nullable.
                val importValue = importState.value as ImportState?
                val filter = filterState.value as Filter?
                composer.startReplaceGroup(1165362230)
                // The bound references to clearImportClotheUiState and updateClothe are remembered
                // per viewModel instance. The call below therefore gets the same function objects
                // until the viewModel changes.
                val clearChanged = composer.changedInstance(viewModel)
                var clearValue = composer.rememberedValue()
                if (clearChanged || clearValue === emptyToken) {
                    val reference = viewModel::clearImportClotheUiState
                    composer.updateRememberedValue(reference)
                    clearValue = reference
                }
                val clearReference = clearValue as KFunction<*>
                composer.end(false)
                // A bound member reference also implements the function type, so
                // clearImportClotheUiState is passed as a no-argument callback and updateClothe as
                // a four-argument one.
                val onClear = clearReference as () -> Unit
                composer.startReplaceGroup(1165364330)
                val updateChanged = composer.changedInstance(viewModel)
                var updateValue = composer.rememberedValue()
                if (updateChanged || updateValue === emptyToken) {
                    val reference = viewModel::updateClothe
                    composer.updateRememberedValue(reference)
                    updateValue = reference
                }
                val updateReference = updateValue as KFunction<*>
                composer.end(false)
                com.facebook.appevents.i_2.f(
                    importValue,
                    filter,
                    onClear,
                    updateReference as Function4<*, *, *, *, *>,
                    fillWidth,
                    composer,
                    24576,
                )
                // Closes the outer box node, which was opened before the column.
                composer.end(true)
            }
            // The returned scope is non-null only when the runtime can rerun this group. Its block
            // is built from the same arguments and the original `changed`, so a rerun sees the
            // inputs of this call.
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ImportScreenRestart(onNavigateUp, resolvedModifier, viewModel, changed, 11)
            }
        }

        /**
         * Draws one category tile: the icon above its label, both in the accent colour when
         * selected and in the secondary colour otherwise. The `changed` bit slots are category at
         * 1-2, selected at 4-5, onSelect at 7-8 and modifier at 10-11, and the modifier slot is
         * always forced to 0xC00.
         */
        @JvmStatic
        fun categoryItem(
            category: ClothCategory,
            selected: Boolean,
            onSelect: Function1<*, *>,
            modifier: UiModifier?,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1613892401)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(category)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(selected)) 32 else 16)
            }
            val dirtyAll =
                (if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(onSelect)) 256 else 128) else dirty) or 0xc00
            val resolvedModifier: UiModifier?
            if ((dirtyAll and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
            } else {
                val empty: EmptyModifier = EmptyModifier.INSTANCE
                val sized = androidx.compose.foundation.layout.c_2.j(empty, 67f)
                composer.startReplaceGroup(945768134)
                // The click action is rebuilt only when category changed ((dirtyAll & 0xE) == 4)
                // or onSelect changed ((dirtyAll & 0x380) == 256). selected is not part of the
                // check because the action does not capture it.
                val invalid = (if ((dirtyAll and 0xe) == 4) 1 else 0) or (if ((dirtyAll and 0x380) == 256) 1 else 0)
                var clickValue = composer.rememberedValue()
                if (invalid != 0 || clickValue === ComposerConstants.EMPTY) {
                    clickValue = SelectCategoryAction(29, onSelect, category)
                    composer.updateRememberedValue(clickValue)
                }
                val onClick = clickValue as () -> Unit
                composer.end(false)
                // The remembered click action is attached through a_2.e to the 67f-based modifier,
                // and the result becomes the column node's modifier.
                val clickable = androidx.compose.foundation.a_2.e(sized, onClick)
                val alignment: HorizontalAlign = Alignments.CENTER_HORIZONTALLY
                val columnPolicy: ColumnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, alignment, composer, 48)
                val keyHash = composer.compoundKeyHash
                val locals: LocalsMap = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, clickable)
                val constructor: NodeFactory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.setNodeValue(composer, columnPolicy, NodeSetters.SET_MEASURE_POLICY)
                RuntimeHelpers.setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
                val setKeyHash: NodeSetter = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHash.apply(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                val color = if (selected) AppColors.ACCENT else AppColors.SECONDARY
                // The icon is loaded from category.iconRes and described by category.name, while
                // the text below it shows category.label.
                Icons.icon(UiResources.painter(category.iconRes, composer), category.name, null, color, composer, 0, 4)
                LayoutKit.verticalSpace(4f, composer, 6)
                // The label uses labelStyle from the current text styles with the SEMI_BOLD
                // weight, and it shares the icon's colour so selection changes both.
                val labelStyle: TextAppearance = (composer.consume(TextStyleLocals.LOCAL) as TextStyles).labelStyle
                val weight = FontWeights.SEMI_BOLD
                Texts.text(
                    category.label,
                    null,
                    color,
                    0L,
                    null,
                    weight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    labelStyle,
                    composer,
                    196608,
                    0,
                    65498,
                )
                composer.end(true)
                // Only the composing branch replaces the modifier with EmptyModifier. On a skip,
                // the restart block keeps the caller's modifier.
                resolvedModifier = empty
            }
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = CategoryItemRestart(category, selected, onSelect, resolvedModifier, changed, 2)
            }
        }

        /**
         * Draws one bulleted line as a row of a 20f spacer, a 4f round dot, a 4f spacer, the text
         * taking the remaining width, and a 16f spacer. Bit 2 of `defaults` marks the modifier as
         * omitted by the caller.
         */
        @JvmStatic
        fun bulletText(text: String, modifier: UiModifier?, composer: UiComposer, changed: Int, defaults: Int) {
            composer.startRestartGroup(1856632023)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = changed or (if (composer.changed(text)) 4 else 2)
            } else {
                dirty = changed
            }
            // When the modifier is omitted, its dirty bits are forced to 0x30 so it never blocks
            // skipping, and EmptyModifier is put in its place only when the body runs.
            val modifierDefault = defaults and 2
            var resolvedModifier: UiModifier?
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                resolvedModifier = modifier
            } else if ((changed and 0x30) == 0) {
                resolvedModifier = modifier
                dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
            } else {
                resolvedModifier = modifier
            }
            // Skipping needs bit 0 clear with bits 1 and 4 set (0x13 masked to 18), which means
            // the text and the modifier both read as unchanged.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val empty: EmptyModifier = EmptyModifier.INSTANCE
                if (modifierDefault != 0) {
                    resolvedModifier = empty
                }
                val rowPolicy: RowPolicy = RowPolicies.rowPolicy(Arrangements.START, Alignments.TOP, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals: LocalsMap = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, resolvedModifier)
                val constructor: NodeFactory = NodeSetters.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.setNodeValue(composer, rowPolicy, NodeSetters.SET_MEASURE_POLICY)
                RuntimeHelpers.setNodeValue(composer, locals, NodeSetters.SET_LOCALS)
                val setKeyHash: NodeSetter = NodeSetters.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    KeyHash.apply(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.setNodeValue(composer, materialized, NodeSetters.SET_MODIFIER)
                val rowScope: RowScopeImpl = RowScopeImpl.INSTANCE
                // The spacers and the text share one row policy: start arrangement with top
                // alignment, so the dot lines up with the first line of the text.
                LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.j(empty, 20f))
                val topPadded = androidx.compose.foundation.layout.a_2.k(empty, 0.0f, 8f, 0.0f, 0.0f, 13)
                val dotSize = 4f
                // The dot starts from a modifier with an 8f top offset, gets the 4f dot size, and
                // is clipped to a circle before the secondary colour is applied.
                val dot = Clipping.clip(androidx.compose.foundation.layout.c_2.g(topPadded, dotSize), RoundShapes.CIRCLE)
                val bulletColor = AppColors.SECONDARY
                Boxes.box(androidx.compose.foundation.a_2.b(dot, bulletColor, Shapes.RECTANGLE), composer, 0)
                LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.j(empty, dotSize))
                val bodyStyle: TextAppearance = (composer.consume(TextStyleLocals.LOCAL) as TextStyles).bodyStyle
                val fontSize = com.bumptech.glide.d_2.n(14)
                // The text's changed bits are passed down as slot 0 ((dirty & 0xE)), so the child
                // can skip when the text is unchanged. The text uses the row scope weight, so it
                // takes whatever width the fixed spacers and dot leave.
                Texts.text(
                    text,
                    rowScope.weighted(androidx.compose.foundation.layout.c_2.a, true),
                    bulletColor,
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    bodyStyle,
                    composer,
                    (dirty and 0xe) or 0xd80,
                    0,
                    65520,
                )
                LayoutHelpers.spacer(composer, androidx.compose.foundation.layout.c_2.j(empty, 16f))
                composer.end(true)
            }
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = BulletTextRestart(text, resolvedModifier, changed, defaults, 1)
            }
        }

        /**
         * Shows the portrait guide in a modal bottom sheet and forwards onDismissRequest both to
         * the sheet and to its content.
         */
        @JvmStatic
        fun portraitGuideSheet(onDismissRequest: () -> Unit, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-490028787)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Skipping needs bit 0 clear and bit 1 set ((dirty & 3) == 2), which means
            // onDismissRequest reads as unchanged.
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The sheet state and the scope are both fetched from remembered slots, so the
                // content gets the same objects across passes and can act on the same sheet.
                val sheetState: BottomSheetState = BottomSheets.rememberSheetState(6, 2, composer, true)
                val scopeValue = composer.rememberedValue()
                val scope =
                    (
                        (
                            if (scopeValue === ComposerConstants.EMPTY) {
                                MiscHelpers.rememberScope(RuntimeHelpers.createScope(composer), composer)
                            } else {
                                scopeValue
                            }
                        ) as ScopeHolder
                    ).scope
                // The launch event with mode portrait_guide is logged from the composing branch,
                // so a skipped pass does not reach this call.
                UiResources.logEvent("GUIDELINE_LAUNCH", mapOf("mode" to "portrait_guide"), composer, 54, 0)
                val sheetColor = (composer.consume(ColorLocals.LOCAL) as ColorPalette).surface
                // onDismissRequest is the sheet's first parameter, so its change bits (dirty &
                // 0xE) are passed on unchanged in the sheet's slot 0.
                BottomSheets.modalBottomSheet(
                    onDismissRequest,
                    LayoutHelpers.sheetModifier(),
                    sheetState,
                    0.0f,
                    null,
                    sheetColor,
                    0L,
                    0.0f,
                    0L,
                    SheetParts.DRAG_HANDLE,
                    null,
                    null,
                    ComposableBlocks.rememberBlock(
                        -1388663126,
                        GuideSheetContent(scope, sheetState, onDismissRequest, 1),
                        composer,
                    ),
                    composer,
                    (dirty and 0xe) or 0x30000000,
                    384,
                    3544,
                )
            }
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = GuideSheetRestart(changed, 2, onDismissRequest)
            }
        }

        /**
         * Opens a dialog whose content gets both callbacks. onViewNowClick uses bits 1-2 and
         * onDismissRequest uses bits 4-5.
         */
        @JvmStatic
        fun viewNowDialog(
            onViewNowClick: () -> Unit,
            onDismissRequest: () -> Unit,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(407719893)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(onViewNowClick)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismissRequest)) 32 else 16)
            }
            // Skipping needs bit 0 clear and bits 1 and 4 set (0x13 masked to 18), which means
            // both callbacks read as unchanged.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // onDismissRequest is the dialog's first parameter, so its bits are shifted down
                // by three. For example, 32 (changed) becomes 4 in the dialog's slot 0.
                Dialogs.dialog(
                    onDismissRequest,
                    window.DialogOptions(2),
                    ComposableBlocks.rememberBlock(
                        -1690985300,
                        ViewNowDialogContent(onDismissRequest, onViewNowClick, 2),
                        composer,
                    ),
                    composer,
                    ((dirty shr 3) and 0xe) or 0x1b0,
                )
            }
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = ViewNowRestart(onViewNowClick, onDismissRequest, changed, 2)
            }
        }

        /**
         * Places the web view content inside a boxWithConstraints using the caller's modifier. No
         * skip branch is present, so every pass rebuilds the content object and hands it to the
         * remembered block.
         */
        @JvmStatic
        fun webView(
            state: WebPageState,
            modifier: UiModifier,
            captureBackPresses: Boolean,
            navigator: WebPageNavigator,
            onCreated: Function1<*, *>,
            onDispose: Function1<*, *>,
            client: PageClient,
            chromeClient: PageChromeClient,
            factory: Function1<*, *>?,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1207954029)
            val dirty: Int
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(state)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // The slots are modifier at 0x70, navigator at 0x1C00 (2048 changed, 1024 same) and
            // onCreated at 0xE000 (16384 changed, 8192 same). captureBackPresses and the later
            // parameters are forced to fixed values by 0x180 and 0x6030000.
            var dirtyWithModifier =
                (if ((changed and 0x70) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) or 0x180
            if ((changed and 0x1c00) == 0) {
                dirtyWithModifier = dirtyWithModifier or (if (composer.changed(navigator)) 2048 else 1024)
            }
            val dirtyAll =
                (
                    if ((0xe000 and changed) == 0) {
                        dirtyWithModifier or (if (composer.changedInstance(onCreated)) 16384 else 8192)
                    } else {
                        dirtyWithModifier
                    }
                ) or 0x6030000
            // The defaults group wraps the choice of onDispose, factory and capture. Bit 0 of
            // `changed` together with valid defaults keeps the values that were passed in.
            composer.startDefaults()
            val emptyToken: RuntimeToken = ComposerConstants.EMPTY
            var capture = captureBackPresses
            val resolvedOnDispose: Function1<*, *>
            val resolvedFactory: Function1<*, *>?
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                resolvedOnDispose = onDispose
                resolvedFactory = factory
            } else {
                resolvedOnDispose = DefaultDisposeCallback.INSTANCE
                resolvedFactory = null
                capture = true
            }
            composer.endDefaults()
            val content =
                WebViewBoxContent(
                    state,
                    capture,
                    navigator,
                    onCreated,
                    resolvedOnDispose,
                    client,
                    chromeClient,
                    resolvedFactory,
                    dirtyAll,
                )
            // The movable group's key is the block key rotated left by one bit, and it holds the
            // single ComposableBlock for this call site.
            composer.startMovableGroup(Integer.rotateLeft(-1052274877, 1), ComposableBlocks.BLOCK_KEY)
            val blockValue = composer.rememberedValue()
            val block: ComposableBlock
            // The first pass stores a new block. Later passes call update on the stored block with
            // the fresh content, so boxWithConstraints always gets the same block object while its
            // body changes.
            if (blockValue === emptyToken) {
                block = ComposableBlock(-1052274877, content, true)
                composer.updateRememberedValue(block)
            } else {
                block = blockValue as ComposableBlock
                block.update(content)
            }
            composer.end(false)
            // modifier is the box's first parameter, so its bits are shifted down by three into
            // slot 0. For example, 32 becomes 4.
            LayoutHelpers.boxWithConstraints(modifier, null, false, block, composer, ((dirtyAll shr 3) and 0xe) or 0xc00, 6)
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.block =
                    WebViewRestart(
                        state,
                        modifier,
                        capture,
                        navigator,
                        onCreated,
                        resolvedOnDispose,
                        client,
                        chromeClient,
                        resolvedFactory,
                        changed,
                    )
            }
        }

        /**
         * Returns when 0 <= index < size and throws otherwise. For example, index 5 with size 3
         * throws IndexOutOfBoundsException built from the "must be less than size" template. Index
         * -1 uses the "must not be negative" template even when size is negative. A non-negative
         * index with a negative size throws IllegalArgumentException instead.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val sizeMessage = MiscHelpers.concat(size, "negative size: ")
                    throw IllegalArgumentException(sizeMessage)
                }
                message = Shared.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Shared.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Accepts 0 <= start <= end <= size. A bad start is reported first. For example, start 2,
         * end 1, size 5 reports end below start. Start 0, end 7, size 5 goes through
         * badPositionIndex for the end.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            Shared.format("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    },
                )
            }
        }

        /**
         * Rounds up first, then converts. For example, 2.1 gives 3 and -2.5 gives -2. Math.round
         * on a float gives 0 for NaN and clamps to the Int range for values beyond it.
         */
        @JvmStatic
        fun ceilToInt(value: Float): Int {
            return Math.round(Math.ceil(value.toDouble()).toFloat())
        }

        /**
         * Builds the message text and throws only for a negative size with a non-negative index. A
         * negative index returns the "must not be negative" message whatever the size is.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, description: String): String {
            if (index < 0) {
                return Shared.format("%s (%s) must not be negative", description, index)
            }
            if (size < 0) {
                throw IllegalArgumentException(MiscHelpers.concat(size, "negative size: "))
            }
            return Shared.format("%s (%s) must not be greater than size (%s)", description, index, size)
        }

        /**
         * Passes the message and the spread arguments to Logger.TREE.debug unchanged.
         */
        @JvmStatic
        fun logDebug(message: String, vararg args: Any?) {
            Logger.TREE.debug(message, *args)
        }

        /**
         * Joins the items of the list. Bit 1 of mask replaces separator with ", ", and bit 0x20
         * drops the formatter. Without a formatter, CharSequence items and nulls are appended as
         * they are, Char items as characters, and any other item through toString.
         */
        @JvmStatic
        fun joinToString(list: List<*>, separator: String?, formatter: VariationFormatter?, mask: Int): String {
            var resolvedSeparator = separator
            var transform = formatter
            if ((mask and 1) != 0) {
                resolvedSeparator = ", "
            }
            if ((mask and 0x20) != 0) {
                transform = null
            }
            val builder = StringBuilder()
            builder.append("")
            val size = list.size
            var count = 0
            for (i in 0 until size) {
                val item = list[i]
                var isText = true
                // The separator is appended before every item except the first. For example, three
                // items give item1, sep, item2, sep, item3.
                if (++count > 1) {
                    builder.append(resolvedSeparator)
                }
                // When a formatter is present, its result replaces the item's own text and the
                // type checks below are skipped.
                if (transform != null) {
                    builder.append(transform.invoke(item) as CharSequence?)
                    continue
                }
                if (item != null) {
                    isText = item is CharSequence
                }
                if (isText) {
                    builder.append(item as CharSequence?)
                } else if (item is Char) {
                    builder.append(item)
                } else {
                    builder.append(item.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }

        @JvmStatic
        fun firebaseApp(): AppInstance {
            return AppInstance.getInstance()
        }

        /**
         * The result is nullable, so callers must handle a missing drawable.
         */
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return N0_2.b().c(context, resId)
        }

        /**
         * Reads whether notification delegation is enabled from the app's manifest meta-data and,
         * on Q and later, runs a task with that flag. The "proxy_notification_initialized"
         * preference stops the work early once it is true.
         */
        @JvmStatic
        fun initNotificationDelegation(context: Context) {
            if (Shared.preferences(context).getBoolean("proxy_notification_initialized", false)) {
                return
            }
            var enabled: Boolean
            try {
                val applicationContext = context.applicationContext
                val packageManager: PackageManager? = applicationContext.packageManager
                if (packageManager != null) {
                    val applicationInfo: ApplicationInfo? =
                        packageManager.getApplicationInfo(applicationContext.packageName, 128)
                    if (applicationInfo != null) {
                        val metaData: BaseBundle? = applicationInfo.metaData
                        // A missing meta-data bundle or key counts as enabled, so only an explicit
                        // false in the manifest turns delegation off.
                        if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        } else {
                            enabled = true
                        }
                    } else {
                        enabled = true
                    }
                } else {
                    enabled = true
                }
            } catch (e: PackageManager.NameNotFoundException) {
                enabled = true
            }
            // Below Q only an already completed task is made. From Q on, the runnable gets the
            // context, the flag and the completion source.
            if (!PlatformVersion.isAtLeastQ()) {
                Tasks.forResult<Void?>(null)
            } else {
                val source = TaskCompletionSource<Void>()
                com.google.firebase.messaging.p_2(context, enabled, source).run()
                source.task
            }
        }

        /**
         * Returns null for a null typeface and returns the given typeface unchanged when there are
         * no variation settings. Otherwise it returns a typeface carrying the joined variation
         * settings.
         */
        @JvmStatic
        fun applyFontVariations(typeface: Typeface?, settings: VariationSettings, context: Context): Typeface? {
            var result = typeface
            if (typeface == null) {
                result = null
            } else {
                val variations: ArrayList<*> = settings.settings
                if (!variations.isEmpty()) {
                    // One Paint is kept per thread and reused, so concurrent callers never change
                    // each other's typeface or settings.
                    val paints: ThreadLocal<Paint> = TypefacePaint.PAINT
                    var paint = paints.get()
                    if (paint == null) {
                        paint = Paint()
                        paints.set(paint)
                    }
                    paint.setTypeface(typeface)
                    val density: ScreenDensity = FlowStates.densityOf(context)
                    // Mask 31 sets bit 1 but not 0x20, so the settings are joined with ", " and
                    // each one is formatted with the context's density. For example, two settings
                    // give "first, second".
                    paint.setFontVariationSettings(joinToString(variations, null, VariationFormatter(density, 0), 31))
                    result = paint.typeface
                }
            }
            return result
        }
    }
}
