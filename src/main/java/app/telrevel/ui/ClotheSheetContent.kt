/*
 * Renders one of two kinds of content inside a column, chosen by kind. The first is a bottom sheet
 * that previews a garment, lets the user adjust filter choices seeded from that garment, and
 * applies them. The second is a card with an optional icon, a title, a body and up to two buttons.
 * The constructor fields are untyped and mean different things in each mode, so each branch casts
 * them to the types it needs. Each branch opens a column node, emits its children into it and
 * closes it with composer.end(true). Each click handler is kept across recompositions and rebuilt
 * only when an input it captures changes.
 */
package app.telrevel.ui

import actions.ApplyFilterClick
import actions.SheetActions
import actions.StateSetter
import buttons.ActionButtons
import callbacks.ClickRelay
import clicks.CombinedClick
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.occasionId
import filters.FilterPanels
import fonts.FontWeights
import images.AsyncImages
import keys.NodeKeys
import labels.TextContent
import lambdas.ComposableLambdas
import layouts.Arrangements
import layouts.BoxLayouts
import layouts.ColumnArea
import layouts.ColumnLayouts
import layouts.RowLayouts
import material.ButtonComponents
import material.ButtonStyles
import material.IconComponents
import material.ProvidedTypography
import material.SheetController
import material.TextComponents
import material.TypographyLocals
import node.NodeUpdaters
import resources.Painters
import resources.Strings
import runtime.Composer
import runtime.ComposerDefaults
import runtime.Markers
import runtime.MutableValueState
import runtime.RuntimeFunctions
import scale.ContentScales
import scopes.ScopeHandle
import shapes.RoundedShapes
import spacing.Spacers
import theme.AppColors
import ui.Alignments
import ui.ModifierMaterializer
import ui.Modifiers

/**
 * Body lambda for a column layout, whose fields take their meaning from kind. For 0, target is the
 * Clothe, config the FilterPanelMetrics, label the ScopeHandle, action the SheetController,
 * filterState the three-argument apply callback, colorState the MutableValueState holding a
 * ClothType and filter the Filter. For any other value, target is an icon resource or null, config
 * the title, label the body text, action the primary button text, filterState the secondary button
 * text, and colorState and filter the two actions of the secondary button. A field of another type
 * makes its cast throw.
 */
class ClotheSheetContent(
    val target: Any?,
    val config: Any?,
    val label: Any?,
    val action: Any?,
    val onDismiss: () -> Unit,
    val filterState: Any?,
    val colorState: Any?,
    val filter: Any?,
    val kind: Int
) : (ColumnArea, Composer, Int) -> Unit {

    /**
     * Kind 0 selects the sheet and every other value selects the card; the scope argument is not
     * passed on.
     */
    override fun invoke(scope: ColumnArea, composer: Composer, changed: Int) {
        when (kind) {
            0 -> sheetContent(composer, changed)
            else -> cardContent(composer, changed)
        }
    }

    // Bottom sheet with the garment preview, the filter panel and the apply button.
    private fun sheetContent(composer: Composer, changed: Int) {
        // The body is skipped only when changed masked with 0x11 equals 16 and the composer allows
        // skipping. For example, changed 0x10 gives 16 and may skip, while 0x11 gives 17 and
        // always recomposes.
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        val fillSize = androidx.compose.foundation.layout.c_2.c
        val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val columnKey = composer.compoundKeyHash
        val columnLocals = composer.currentLocals()
        val columnModifier = ModifierMaterializer.materialize(composer, fillSize)
        val nodeFactory = NodeUpdaters.nodeFactory
        // Opens the column node, creating it while the composer is inserting and reusing the
        // existing one otherwise. The updates that follow write the measure policy, locals, key
        // hash and modifier onto that node.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
        RuntimeFunctions.updateNode(composer, columnPolicy, setMeasurePolicy)
        val setLocals = NodeUpdaters.setLocals
        RuntimeFunctions.updateNode(composer, columnLocals, setLocals)
        val setKeyHash = NodeUpdaters.setCompositeKeyHash
        // The key hash is written only on first insertion or when it differs from the remembered
        // value, so an unchanged key triggers no node update.
        if (composer.inserting || composer.rememberedValue() != columnKey) {
            NodeKeys.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
        }
        val setModifier = NodeUpdaters.setModifier
        RuntimeFunctions.updateNode(composer, columnModifier, setModifier)

        // Drag handle
        BoxLayouts.box(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.a_2.k(ColumnArea.scope.modifier(), 0.0f, 8f, 0.0f, 0.0f, 13),
                        40f
                    ),
                    6f
                ),
                AppColors.handle,
                RoundedShapes.rounded(20f)
            ),
            composer,
            0
        )
        Spacers.vertical(4f, composer, 6)

        // Header with the close button and the title
        val fillWidth = androidx.compose.foundation.layout.c_2.a
        val headerModifier = androidx.compose.foundation.layout.c_2.c(fillWidth, 46f)
        val topStart = Alignments.topStart
        val headerPolicy = BoxLayouts.measurePolicy(topStart, false)
        val headerKey = composer.compoundKeyHash
        val headerLocals = composer.currentLocals()
        val headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeFunctions.updateNode(composer, headerPolicy, setMeasurePolicy)
        RuntimeFunctions.updateNode(composer, headerLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != headerKey) {
            NodeKeys.updateKeyHash(headerKey, composer, headerKey, setKeyHash)
        }
        RuntimeFunctions.updateNode(composer, headerMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // The close handler is kept in its own replace group so that the remembered slot it reads
        // is always at the same position.
        composer.startReplaceGroup(-566050968)
        // In sheet mode, label must be the ScopeHandle and action the SheetController, and the
        // apply click further down captures both again.
        val coroutineScope = label as ScopeHandle
        val scopeChanged = composer.changedInstance(coroutineScope)
        val sheetState = action as SheetController
        val stateChanged = scopeChanged or composer.changed(sheetState)
        val dismiss = onDismiss
        val closeInputsChanged = stateChanged or composer.changed(dismiss)
        var closeClick = composer.rememberedValue()
        // SheetActions is rebuilt only when the scope instance, the sheet state or onDismiss
        // changes. Otherwise the stored object is reused, so the icon button receives the same
        // lambda on every pass.
        if (closeInputsChanged || closeClick === ComposerDefaults.empty) {
            closeClick = SheetActions(coroutineScope, sheetState, dismiss, 6)
            composer.updateRememberedValue(closeClick)
        }
        val onClose = closeClick as () -> Unit
        composer.end(false)
        ButtonComponents.iconButton(onClose, null, false, null, null, SheetComposables.iconButtonContent, composer, 196608, 30)
        // The title row is aligned to the centre of the header box rather than placed after the
        // close button, so the title stays centred in the header.
        val titleRowModifier = boxScope.a(Modifiers.none, Alignments.center)
        val rowPolicy = RowLayouts.measurePolicy(Arrangements.start, Alignments.centerVertically, composer, 48)
        val rowKey = composer.compoundKeyHash
        val rowLocals = composer.currentLocals()
        val rowMaterialized = ModifierMaterializer.materialize(composer, titleRowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeFunctions.updateNode(composer, rowPolicy, setMeasurePolicy)
        RuntimeFunctions.updateNode(composer, rowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != rowKey) {
            NodeKeys.updateKeyHash(rowKey, composer, rowKey, setKeyHash)
        }
        RuntimeFunctions.updateNode(composer, rowMaterialized, setModifier)
        val title = Strings.load(2131952627, composer)
        // The style is read from the typography local during composition, so a different
        // typography supplied above this point changes the title style.
        val titleStyle = (composer.consume(TypographyLocals.localTypography) as ProvidedTypography).titleMedium
        val titleWeight = FontWeights.titleWeight
        val titleSize = com.bumptech.glide.d_2.n(16)
        TextComponents.text(
            title, null, AppColors.textPrimary, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, titleStyle, composer, 200064, 0, 65490
        )
        // The first end closes the title row node and the second closes the header box. Dropping
        // either one would nest the content that follows inside the header.
        composer.end(true)
        composer.end(true)

        // Garment preview over a placeholder, with a shade along the bottom edge
        val imageBoxModifier = ColumnArea.weighted(fillSize)
        val imagePolicy = BoxLayouts.measurePolicy(topStart, false)
        val imageKey = composer.compoundKeyHash
        val imageLocals = composer.currentLocals()
        val imageMaterialized = ModifierMaterializer.materialize(composer, imageBoxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeFunctions.updateNode(composer, imagePolicy, setMeasurePolicy)
        RuntimeFunctions.updateNode(composer, imageLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != imageKey) {
            NodeKeys.updateKeyHash(imageKey, composer, imageKey, setKeyHash)
        }
        RuntimeFunctions.updateNode(composer, imageMaterialized, setModifier)
        // In a box, the placeholder is drawn first, so it lies beneath the async image and stays
        // visible wherever the garment image does not cover it.
        com.facebook.internal.y_2.d(
            Painters.load(2131231184, composer), "", fillSize, null, ContentScales.crop, 0.0f, null, composer,
            25008, 104
        )
        // The same Clothe supplies the image uri, seeds the filter selection and is captured by
        // the apply click.
        val clothe = target as Clothe
        AsyncImages.asyncImage(clothe.uri, null, fillSize, null, composer, 432, 2040)
        // The shade is aligned to the bottom centre of the image box and is drawn after the image,
        // so it lies on top of it.
        val shadeModifier = boxScope.a(Modifiers.none, Alignments.bottomCenter).then(fillWidth)
        val inset = 16f
        BoxLayouts.box(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.c(shadeModifier, inset),
                AppColors.overlay,
                RoundedShapes.roundedCorners(inset, inset, 0.0f, 0.0f, 12)
            ),
            composer,
            0
        )
        // Closes the image box, so the filter panel becomes the next child of the outer column.
        composer.end(true)

        // Filter selection seeded from the garment's own attributes
        composer.startReplaceGroup(-1153382414)
        val clotheChanged = composer.changed(clothe)
        var selectionState = composer.rememberedValue()
        // The selection is remembered with the clothe as its key, so showing a different garment
        // discards any edits and reseeds the selection from that garment.
        if (clotheChanged || selectionState === ComposerDefaults.empty) {
            // A null category, occasion, season set or colour set becomes an empty set. For
            // example, category X with no occasion, null seasons and colours {red} seeds
            // FilterSelection({X}, {}, {}, {red}).
            val categories = clothe.category?.let { setOf(it) } ?: emptySet()
            val occasions = clothe.occasionId?.let { setOf(it) } ?: emptySet()
            val seasons = clothe.seasons ?: emptySet()
            val colors = clothe.colors ?: emptySet()
            selectionState = RuntimeFunctions.mutableStateOf(
                FilterSelection(categories, occasions, seasons, colors),
                Markers.structuralPolicy
            )
            composer.updateRememberedValue(selectionState)
        }
        val selection = selectionState as MutableValueState
        composer.end(false)
        // In sheet mode, config must be a FilterPanelMetrics; its height sizes the panel box, and
        // the same metrics are passed into the panel.
        val metrics = config as FilterPanelMetrics
        val panelModifier = androidx.compose.foundation.layout.c_2.c(fillWidth, metrics.height.floatValue())
        val panelPolicy = BoxLayouts.measurePolicy(topStart, false)
        val panelKey = composer.compoundKeyHash
        val panelLocals = composer.currentLocals()
        val panelMaterialized = ModifierMaterializer.materialize(composer, panelModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeFunctions.updateNode(composer, panelPolicy, setMeasurePolicy)
        RuntimeFunctions.updateNode(composer, panelLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != panelKey) {
            NodeKeys.updateKeyHash(panelKey, composer, panelKey, setKeyHash)
        }
        RuntimeFunctions.updateNode(composer, panelMaterialized, setModifier)
        // Both states are read during composition, so writing to either one recomposes the panel
        // with the new values.
        val currentSelection = selection.value as FilterSelection
        val typeState = colorState as MutableValueState
        // A null type is allowed and is passed to the panel unchanged.
        val currentType = typeState.value as ClothType?
        composer.startReplaceGroup(-565960992)
        val selectionChanged = composer.changed(selection)
        var selectionUpdate = composer.rememberedValue()
        // The selection callback is rebuilt only when the selection state object itself changes,
        // not when its value changes.
        if (selectionChanged || selectionUpdate === ComposerDefaults.empty) {
            selectionUpdate = StateSetter(selection, 5)
            composer.updateRememberedValue(selectionUpdate)
        }
        val onSelectionChange = selectionUpdate as (Any?) -> Unit
        composer.end(false)
        composer.startReplaceGroup(-565956290)
        val typeChanged = composer.changed(typeState)
        var typeUpdate = composer.rememberedValue()
        // The type callback is likewise keyed only on the type state object.
        if (typeChanged || typeUpdate === ComposerDefaults.empty) {
            typeUpdate = StateSetter(typeState, 6)
            composer.updateRememberedValue(typeUpdate)
        }
        val onTypeChange = typeUpdate as (Any?) -> Unit
        composer.end(false)
        FilterPanels.filterPanel(
            currentType, filter as Filter?, currentSelection, onSelectionChange, onTypeChange, fillWidth, metrics,
            false, composer, 196608, 128
        )
        composer.end(true)
        Spacers.vertical(16f, composer, 6)

        // Apply button
        composer.startReplaceGroup(-1153347182)
        // Kotlin's non-short-circuit or evaluates every changed check on each pass, so all inputs
        // are compared each time, even after one has already been found to differ.
        val applyInputsChanged =
            composer.changedInstance(coroutineScope) or composer.changed(sheetState) or composer.changed(dismiss)
        // In sheet mode, filterState must be the apply callback taking three arguments.
        val onApply = filterState as (Any?, Any?, Any?) -> Unit
        val applyChanged = applyInputsChanged or composer.changed(onApply) or composer.changed(selection) or
            composer.changedInstance(clothe) or composer.changed(typeState)
        var applyClick = composer.rememberedValue()
        if (applyChanged || applyClick === ComposerDefaults.empty) {
            // ApplyFilterClick captures the scope, sheet state, dismiss callback, apply callback,
            // garment, selection state and type state. It is rebuilt when any of these seven
            // inputs changes.
            applyClick = ApplyFilterClick(coroutineScope, sheetState, dismiss, onApply, clothe, selection, typeState)
            composer.updateRememberedValue(applyClick)
        }
        val onApplyClick = applyClick as () -> Unit
        composer.end(false)
        ButtonComponents.button(
            onApplyClick,
            androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.layout.c_2.c(fillWidth, 48f),
                inset,
                0.0f,
                2
            ),
            false, RoundedShapes.rounded(12f), null, null, null, null, null, SheetComposables.buttonContent, composer,
            805306416, 500
        )
        Spacers.vertical(16f, composer, 6)
        // Closes the outer column opened at the start of this method.
        composer.end(true)
    }

    // Card with an optional icon, a title, a description and up to two buttons.
    private fun cardContent(composer: Composer, changed: Int) {
        // The same skip rule applies as in the sheet: when the masked change flags equal 16 and
        // the composer allows skipping, the whole card is left as it was.
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        val fillWidth = androidx.compose.foundation.layout.c_2.a
        val paddedModifier = androidx.compose.foundation.layout.a_2.g(fillWidth, 16f)
        val columnPolicy = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val columnKey = composer.compoundKeyHash
        val columnLocals = composer.currentLocals()
        val columnModifier = ModifierMaterializer.materialize(composer, paddedModifier)
        val nodeFactory = NodeUpdaters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeFunctions.updateNode(composer, columnPolicy, NodeUpdaters.setMeasurePolicy)
        RuntimeFunctions.updateNode(composer, columnLocals, NodeUpdaters.setLocals)
        val setKeyHash = NodeUpdaters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != columnKey) {
            NodeKeys.updateKeyHash(columnKey, composer, columnKey, setKeyHash)
        }
        RuntimeFunctions.updateNode(composer, columnModifier, NodeUpdaters.setModifier)
        // The icon branch sits in a replace group, so the slots that follow line up the same way
        // whether or not the icon is shown.
        composer.startReplaceGroup(-2079278307)
        // A null target omits both the icon and the 16 spacer below it, so the title moves up to
        // the top of the card.
        val iconRes = target as Int?
        if (iconRes != null) {
            val painter = Painters.load(iconRes, composer)
            val tint = AppColors.iconTint
            IconComponents.icon(
                painter, null, androidx.compose.foundation.layout.c_2.g(Modifiers.none, 32f), tint, composer, 3504, 0
            )
            Spacers.vertical(16f, composer, 6)
        }
        composer.end(false)
        val typographyLocal = TypographyLocals.localTypography
        val titleStyle = (composer.consume(typographyLocal) as ProvidedTypography).titleMedium
        val textColor = AppColors.textPrimary
        // In card mode, config is the title and label the body text. Both are cast to non-null
        // String.
        TextComponents.text(
            config as String, fillWidth, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer, 432, 0, 65528
        )
        Spacers.vertical(8f, composer, 6)
        // The body style is read from the same typography local as the title, taking bodyMedium
        // instead of titleMedium.
        val bodyStyle = (composer.consume(typographyLocal) as ProvidedTypography).bodyMedium
        val secondaryColor = AppColors.textSecondary
        TextComponents.text(
            label as String, fillWidth, secondaryColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            bodyStyle, composer, 432, 0, 65528
        )
        Spacers.vertical(24f, composer, 6)
        composer.startReplaceGroup(-2079249984)
        // A null primary text omits the primary button entirely, together with its remembered
        // click slot.
        val primaryText = action as String?
        if (primaryText != null) {
            composer.startReplaceGroup(-2079245257)
            val dismiss = onDismiss
            val dismissChanged = composer.changed(dismiss)
            var primaryClick = composer.rememberedValue()
            // ClickRelay is keyed only on onDismiss, so the primary button's handler changes only
            // when that callback changes.
            if (dismissChanged || primaryClick === ComposerDefaults.empty) {
                primaryClick = ClickRelay(dismiss, 2)
                composer.updateRememberedValue(primaryClick)
            }
            val onPrimaryClick = primaryClick as () -> Unit
            composer.end(false)
            ActionButtons.actionButton(
                primaryText, onPrimaryClick, fillWidth, null, null, null, false, 58f, composer, 12583296, 120
            )
        }
        composer.end(false)
        composer.startReplaceGroup(-2079238200)
        // A null secondary text omits the 12 spacer and the secondary button.
        val secondaryText = filterState as String?
        if (secondaryText != null) {
            Spacers.vertical(12f, composer, 6)
            val secondaryModifier = androidx.compose.foundation.layout.c_2.c(fillWidth, 46f)
            val secondaryColors = ButtonStyles.colors(AppColors.buttonContainer, textColor, composer)
            val secondaryShape = RoundedShapes.rounded(12f)
            composer.startReplaceGroup(-2079234374)
            // In card mode, colorState and filter must both be () -> Unit. CombinedClick captures
            // both and is rebuilt when either one changes.
            val firstAction = colorState as () -> Unit
            val firstChanged = composer.changed(firstAction)
            val secondAction = filter as () -> Unit
            val actionsChanged = firstChanged or composer.changed(secondAction)
            var secondaryClick = composer.rememberedValue()
            if (actionsChanged || secondaryClick === ComposerDefaults.empty) {
                secondaryClick = CombinedClick(2, firstAction, secondAction)
                composer.updateRememberedValue(secondaryClick)
            }
            val onSecondaryClick = secondaryClick as () -> Unit
            composer.end(false)
            // The button label is a remembered composable under a fixed key that wraps the
            // secondary text.
            ButtonComponents.button(
                onSecondaryClick, secondaryModifier, false, secondaryShape, secondaryColors, null, null, null, null,
                ComposableLambdas.remember(-619359978, TextContent(secondaryText, 8), composer), composer,
                805306416, 484
            )
        }
        composer.end(false)
        // Closes the card column opened at the start of this method.
        composer.end(true)
    }
}
