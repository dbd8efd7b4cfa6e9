/*
 * Renders one of four Compose UI fragments, chosen by the kind set by whichever constructor built
 * the instance. Each constructor packs its arguments into the same four untyped fields, and invoke
 * casts them back by kind, so a field's meaning depends on which constructor was used. invoke
 * receives the Composer and a change mask, and it skips the whole body when the mask and the
 * composer allow it. Otherwise it emits one of four things: a call passing undo, redo and save
 * state and actions; a column with a top bar; a portrait screen with a column, a box and a grid;
 * or an icon with a dropdown menu. Layout nodes are opened and closed in nested pairs within a
 * single call.
 */
package app.editor2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import colors.Palette
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.screen.main.home.portrait.PortraitLambdas
import com.calvoza.telrevel.screen.main.home.portrait.PortraitUiState
import com.calvoza.telrevel.screen.main.home.portrait.PortraitViewModel
import common.NavigationIconLambda
import grid.Grids
import lambdas.ComposableLambdas
import layout.LayoutModifiers
import menu.MenuContentLambda
import navigation.Navigator
import nodes.KeyHashes
import resources.Painters
import scroll.GridScrollState
import shapes.CornerShapes
import widgets.IconViews
import widgets.Menus
import widgets.TopBars

/**
 * Serves as a two-argument composable body. p1 must be the Composer and p2 a Number holding the
 * change mask, or the casts in invoke throw.
 */
class ComposeContentLambda : Function2<Any?, Any?, Unit> {
    /**
     * Selects the invoke branch. Kinds 0, 1 and 2 have their own branches, and 3 or any other
     * value falls through to the dropdown menu branch.
     */
    val kind: Int
    /**
     * Holds the FittingRoomViewModel for kind 0, the GridScrollState for kind 1, the Navigator for
     * kind 2 and the onSelect callback for kind 3.
     */
    val data: Any?
    val extra: Any?
    val uiState: MutableState<*>
    /**
     * Holds the action for kinds 0 and 1, the Context for kind 2 and the Clothe for kind 3. extra,
     * above, holds the FittingRoomUiState holder, the paging items, the PortraitViewModel and the
     * onAction callback, in the same kind order.
     */
    val callback: Any?

    constructor(
        gridState: GridScrollState,
        pagingItems: androidx.paging.compose.c_2,
        uiState: MutableState<*>,
        onBack: () -> Unit,
    ) {
        // Kind 1 lays out a column whose top bar title is built from gridState, pagingItems and
        // uiState, with onBack wrapped for the navigation slot.
        kind = 1
        data = gridState
        extra = pagingItems
        this.uiState = uiState
        callback = onBack
    }

    /**
     * For kind 3, uiState must hold a Boolean, which is read as the menu's expanded flag on every
     * non-skipped call.
     */
    constructor(
        uiState: MutableState<*>,
        onSelect: (Any?) -> Unit,
        clothe: Clothe,
        onAction: (Any?) -> Unit,
    ) {
        // The slot layout differs from kind 1: the select callback goes into data, the Clothe into
        // callback and onAction into extra.
        kind = 3
        this.uiState = uiState
        data = onSelect
        callback = clothe
        extra = onAction
    }

    /**
     * For kind 0, uiState must hold an EditorImageState and stateEx a FittingRoomUiState, or the
     * casts in invoke throw.
     */
    constructor(
        viewModel: FittingRoomViewModel,
        onAction: () -> Unit,
        uiState: MutableState<*>,
        stateEx: MutableState<*>,
    ) {
        kind = 0
        data = viewModel
        callback = onAction
        this.uiState = uiState
        extra = stateEx
    }

    constructor(
        navigator: Navigator,
        context: Context,
        viewModel: PortraitViewModel,
        uiState: MutableState<*>,
    ) {
        // For kind 2, uiState must hold a PortraitUiState, and only Loaded and Idle are accepted
        // without an exception.
        kind = 2
        data = navigator
        callback = context
        extra = viewModel
        this.uiState = uiState
    }

    /**
     * Every branch begins with the same skip test. When the low two bits of the mask equal 2 and
     * the composer is skipping, the previous output is kept. For example, a mask of 6 gives 6 and
     * 3 = 2, so a skip is possible, while a mask of 7 gives 3, so the body always runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The editor state is read from uiState, while the three flags come from the
                    // FittingRoomUiState in extra. hasEdit is true exactly when editedUri is
                    // non-null.
                    val s = uiState.value as EditorImageState
                    val stateEx = extra as MutableState<*>
                    val canUndo = (stateEx.value as FittingRoomUiState).canUndo
                    val canRedo = (stateEx.value as FittingRoomUiState).canRedo
                    val hasEdit = (stateEx.value as FittingRoomUiState).editedUri != null
                    // Each function reference is remembered until the view model instance changes
                    composer.startReplaceGroup(1725417811)
                    val viewModel = data as FittingRoomViewModel
                    // changedInstance compares the view model with the one recorded on the
                    // previous pass. A new instance or an empty slot stores a fresh reference;
                    // otherwise the stored reference is handed on unchanged.
                    val undoChanged = composer.changedInstance(viewModel)
                    var onUndo = composer.rememberedValue()
                    if (undoChanged || onUndo === Composer.Empty) {
                        onUndo = viewModel::undo
                        composer.updateRememberedValue(onUndo)
                    }
                    composer.endReplaceGroup()
                    // Each reference sits in its own replace group with a distinct key, so the
                    // three remembered slots stay separate and are read in a fixed order.
                    composer.startReplaceGroup(1725419443)
                    val redoChanged = composer.changedInstance(viewModel)
                    var onRedo = composer.rememberedValue()
                    if (redoChanged || onRedo === Composer.Empty) {
                        onRedo = viewModel::redo
                        composer.updateRememberedValue(onRedo)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1725422113)
                    val saveChanged = composer.changedInstance(viewModel)
                    var onSave = composer.rememberedValue()
                    if (saveChanged || onSave === Composer.Empty) {
                        onSave = viewModel::saveImageToGallery
                        composer.updateRememberedValue(onSave)
                    }
                    composer.endReplaceGroup()
                    // The action in callback is passed directly, unlike the three view model
                    // references, so it is not remembered here.
                    android.support.v4.media.session.b_2.b(
                        s,
                        canUndo,
                        canRedo,
                        hasEdit,
                        onUndo as () -> Unit,
                        onRedo as () -> Unit,
                        callback as () -> Unit,
                        onSave as () -> Unit,
                        null,
                        composer,
                        0,
                    )
                }
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column layout node
                    val modifier = Modifier
                    // The column policy uses top arrangement and start alignment. It and the
                    // materialized modifier are computed before the node is opened.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode must be matched by the endNode at the end of this branch.
                    // While inserting, a new node is built from the factory; otherwise the
                    // existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered hash
                    // differs, so a stable hash is not rewritten on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val state = uiState
                    val gridState = data as GridScrollState
                    val pagingItems = extra as androidx.paging.compose.c_2
                    // The title content carries the grid state, the paging items and uiState, and
                    // it is wrapped by ComposableLambdas.remember under a fixed key.
                    val title = ComposableLambdas.remember(
                        -892868046,
                        TitleLambda(gridState, pagingItems, state, 1),
                        composer,
                    )
                    val onBack = callback as () -> Unit
                    // The top bar is emitted between node start and end, so it becomes a child of
                    // the column. Its navigation slot wraps onBack.
                    TopBars.topBar(
                        title,
                        null,
                        ComposableLambdas.remember(2083967088, IconButtonLambda(onBack, 1), composer),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250,
                    )
                    // Closes the column node opened by startReusableNode above.
                    composer.endNode()
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column layout node
                    val fill = androidx.compose.foundation.layout.c_2.c
                    // The modifier in fill is used for the column here and, through
                    // LayoutModifiers.inset, for the box below.
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materializeModifier(fill)
                    // The factory and the setter references are kept in locals so that the nested
                    // box node below can reuse them.
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        KeyHashes.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    val navigator = data as Navigator
                    // The navigation icon is built from the Navigator, so for kind 2 data must
                    // hold a Navigator.
                    TopBars.topBar(
                        PortraitLambdas.title,
                        null,
                        ComposableLambdas.remember(-11800695, NavigationIconLambda(navigator, 4), composer),
                        null,
                        0.0f,
                        null,
                        null,
                        composer,
                        390,
                        250,
                    )
                    // Box layout node holding the portrait content
                    val boxModifier = LayoutModifiers.inset(fill)
                    // Top-start alignment, with false passed as maybeCachedBoxMeasurePolicy's
                    // propagateMinConstraints argument.
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materializeModifier(boxModifier)
                    // The box is opened while the column is still open, so it is nested inside the
                    // column after the top bar.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        KeyHashes.update(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)
                    val state = uiState
                    val currentType = state.value as PortraitUiState
                    // The outer replace group wraps the whole state switch, so each inner branch
                    // group stays balanced when the state moves between Idle, empty and filled.
                    composer.startReplaceGroup(-1213232238)
                    // A Loaded state with no items calls b_2.c(0, composer), and a Loaded state
                    // with items shows the grid. Idle draws nothing inside the box, and any other
                    // PortraitUiState throws NoWhenBranchMatchedException.
                    if (currentType is PortraitUiState.Loaded) {
                        val items = (state.value as PortraitUiState.Loaded).items
                        if (items.isEmpty()) {
                            composer.startReplaceGroup(1044636922)
                            android.support.v4.media.session.b_2.c(0, composer)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1044778251)
                            // The grid has three fixed columns, 16 dp padding on every side and 8
                            // dp between cells. For example, a box 360 dp wide leaves 328 dp after
                            // padding, so each cell is (328 − 2 × 8) / 3 = 104 dp.
                            val columns = GridCells.Fixed(3)
                            val padding = 16.dp
                            val contentPadding = PaddingValues(padding, padding, padding, padding)
                            val spacing = 8.dp
                            val verticalArrangement = Arrangement.spacedBy(spacing)
                            val horizontalArrangement = Arrangement.spacedBy(spacing)
                            composer.startReplaceGroup(-1213211587)
                            // The non-short-circuit or runs all three changedInstance checks on
                            // every pass, so each check always reads its own recorded value. The
                            // content is rebuilt when items, context or view model differ.
                            val itemsChanged = composer.changedInstance(items)
                            val context = callback as Context
                            val contextChanged = itemsChanged or composer.changedInstance(context)
                            val viewModel = extra as PortraitViewModel
                            val anyChanged = contextChanged or composer.changedInstance(viewModel)
                            var content = composer.rememberedValue()
                            if (anyChanged || content === Composer.Empty) {
                                content = GridContentLambda(items, context, viewModel, 6)
                                composer.updateRememberedValue(content)
                            }
                            val gridContent = content as (Any?) -> Unit
                            composer.endReplaceGroup()
                            // The grid receives the columns, the padding, both arrangements and
                            // the remembered content, and the other arguments stay null, false or
                            // 0.
                            Grids.verticalGrid(
                                columns,
                                null,
                                null,
                                contentPadding,
                                false,
                                verticalArrangement,
                                horizontalArrangement,
                                null,
                                false,
                                0L,
                                gridContent,
                                composer,
                                1772544,
                                0,
                            )
                            composer.endReplaceGroup()
                        }
                    } else if (currentType != PortraitUiState.Idle) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Closes the outer state group, then the box node, then the column node,
                    // matching the order in which they were opened.
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endNode()
                }
            }
            else -> {
                // Kind 3 and any unrecognised kind land here, drawing an icon followed by a
                // dropdown menu driven by the Boolean in uiState.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The painter is loaded from a fixed resource id and given Palette.iconTint.
                    IconViews.icon(
                        Painters.fromResource(2131230885, composer),
                        null,
                        null,
                        Palette.iconTint,
                        composer,
                        3120,
                        4,
                    )
                    val expandedState = uiState
                    val expanded = expandedState.value as Boolean
                    // The menu background is menuBackground at 0.9 alpha, drawn in a rounded(16)
                    // shape.
                    val background = Palette.withAlpha(Palette.menuBackground, 0.9f)
                    val shape = CornerShapes.rounded(16)
                    composer.startReplaceGroup(325232281)
                    // The dismiss action has no inputs to compare, so it is created only when the
                    // slot is empty and then kept while this group stays in the composition. It is
                    // built around the expanded state holder.
                    var onDismiss = composer.rememberedValue()
                    if (onDismiss === Composer.Empty) {
                        onDismiss = StateActionLambda(expandedState, 19)
                        composer.updateRememberedValue(onDismiss)
                    }
                    val dismiss = onDismiss as () -> Unit
                    composer.endReplaceGroup()
                    // These casts follow the kind 3 slot layout: data holds onSelect, callback the
                    // Clothe and extra onAction.
                    val onSelect = data as (Any?) -> Unit
                    val clothe = callback as Clothe
                    val onAction = extra as (Any?) -> Unit
                    // The menu content receives both callbacks, the Clothe and the expanded state
                    // holder, and it is wrapped by ComposableLambdas.remember under a fixed key.
                    Menus.dropdownMenu(
                        expanded,
                        dismiss,
                        null,
                        0L,
                        null,
                        null,
                        shape,
                        background,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdas.remember(
                            -255016361,
                            MenuContentLambda(onSelect, clothe, onAction, expandedState, 2),
                            composer,
                        ),
                        composer,
                        12582960,
                        48,
                        1852,
                    )
                }
            }
        }
    }
}
