/*
 * Builds a top bar action that opens a dropdown menu and the item list shown in that menu, both
 * from one lambda class selected by kind. The top bar variant shows a button whose click runs an
 * action on the shared expanded state. It reads that state to decide whether the menu is shown. It
 * then creates a menu variant of the same class as the menu's items, passing on the callbacks and
 * the expanded state. Each menu item click is built from its callback and the expanded state. The
 * second item appears only when showOptional is true.
 */
package app.telrevel.ui

import app.editor2.EditorStateAction
import buttons.ActionButtons
import graphics.GraphicsDefaults
import keys.NodeKeys
import lambdas.ComposableLambdas
import layouts.BoxLayouts
import layouts.ColumnArea
import layouts.RowArea
import material.AppColorScheme
import material.ColorSchemeLocals
import material.MenuComponents
import node.NodeUpdaters
import resources.Strings
import runtime.Composer
import runtime.ComposerDefaults
import runtime.MutableValueState
import runtime.RuntimeFunctions
import shapes.RoundedShapes
import ui.Alignments
import ui.ModifierMaterializer
import ui.Modifiers

/**
 * Kind 0 renders the menu items in a column scope, and any other kind renders the top bar in a row
 * scope. The two public constructors below fix kind through their parameter order.
 */
class FilterMenuContent private constructor(
    val kind: Int,
    val expanded: MutableValueState,
    val onSelect: () -> Unit,
    val showOptional: Boolean,
    val onOptionalSelect: () -> Unit
) : (Any?, Composer, Int) -> Unit {

    /**
     * Taking the expanded state first selects kind 1, the top bar.
     */
    constructor(
        expanded: MutableValueState,
        onSelect: () -> Unit,
        showOptional: Boolean,
        onOptionalSelect: () -> Unit
    ) : this(1, expanded, onSelect, showOptional, onOptionalSelect)

    /**
     * Taking the expanded state last selects kind 0, the menu items.
     */
    constructor(
        onSelect: () -> Unit,
        showOptional: Boolean,
        onOptionalSelect: () -> Unit,
        expanded: MutableValueState
    ) : this(0, expanded, onSelect, showOptional, onOptionalSelect)

    /**
     * The first argument is cast to the scope that matches kind. Passing a row scope to a kind 0
     * instance, or the reverse, makes the cast throw.
     */
    override fun invoke(p1: Any?, composer: Composer, p3: Int) {
        when (kind) {
            0 -> menuContent(p1 as ColumnArea, composer, p3)
            else -> topBarContent(p1 as RowArea, composer, p3)
        }
    }

    // Menu items; the second one is shown only when enabled.
    private fun menuContent(menuScope: ColumnArea, composer: Composer, changed: Int) {
        // When the change flags masked with 0x11 equal 16 and the composer allows skipping, the
        // items are left as they were.
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        val primaryText = MenuComposables.primaryItemText
        composer.startReplaceGroup(966039190)
        val select = onSelect
        val selectChanged = composer.changed(select)
        var primaryClick = composer.rememberedValue()
        val empty = ComposerDefaults.empty
        val menuState = expanded
        // MenuItemClick is keyed only on onSelect. The expanded state it also captures comes from
        // a constructor field, so it is fixed for this instance.
        if (selectChanged || primaryClick === empty) {
            primaryClick = MenuItemClick(select, menuState, 0)
            composer.updateRememberedValue(primaryClick)
        }
        val onPrimaryClick = primaryClick as () -> Unit
        composer.end(false)
        MenuComponents.menuItem(
            primaryText, onPrimaryClick, null, MenuComposables.primaryItemIcon, null, false, null, null, null,
            composer, 3078
        )
        // With showOptional false, the second item and its remembered slot are not emitted at all.
        if (showOptional) {
            val optionalText = MenuComposables.optionalItemText
            composer.startReplaceGroup(966067657)
            val optionalSelect = onOptionalSelect
            val optionalChanged = composer.changed(optionalSelect)
            var optionalClick = composer.rememberedValue()
            if (optionalChanged || optionalClick === empty) {
                // Marker 1 distinguishes this handler from the primary item's handler, which uses
                // marker 0, although both capture the same expanded state.
                optionalClick = MenuItemClick(optionalSelect, menuState, 1)
                composer.updateRememberedValue(optionalClick)
            }
            val onOptionalClick = optionalClick as () -> Unit
            composer.end(false)
            MenuComponents.menuItem(
                optionalText, onOptionalClick, null, MenuComposables.optionalItemIcon, null, false, null, null, null,
                composer, 3078
            )
        }
    }

    // Top bar action button that opens the menu below it.
    private fun topBarContent(barScope: RowArea, composer: Composer, changed: Int) {
        if ((changed and 0x11) == 16 && composer.skipping()) {
            composer.skipToGroupEnd()
            return
        }
        val none = Modifiers.none
        val boxPolicy = BoxLayouts.measurePolicy(Alignments.topStart, false)
        val boxKey = composer.compoundKeyHash
        val boxLocals = composer.currentLocals()
        // The wrapping box gets no modifier of its own, so the button's 14 end value and the
        // menu's modifiers apply only to those children.
        val boxModifier = ModifierMaterializer.materialize(composer, none)
        val nodeFactory = NodeUpdaters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        RuntimeFunctions.updateNode(composer, boxPolicy, NodeUpdaters.setMeasurePolicy)
        RuntimeFunctions.updateNode(composer, boxLocals, NodeUpdaters.setLocals)
        val setKeyHash = NodeUpdaters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != boxKey) {
            NodeKeys.updateKeyHash(boxKey, composer, boxKey, setKeyHash)
        }
        RuntimeFunctions.updateNode(composer, boxModifier, NodeUpdaters.setModifier)
        val title = Strings.load(2131952701, composer)
        val buttonHeight = 36f
        val buttonShape = RoundedShapes.rounded(20f)
        val buttonModifier = androidx.compose.foundation.layout.a_2.k(none, 0.0f, 0.0f, 14f, 0.0f, 11)
        composer.startReplaceGroup(-1037363725)
        var openClick = composer.rememberedValue()
        val empty = ComposerDefaults.empty
        val menuState = expanded
        // No input is checked here, so the open handler is created once on first composition and
        // then reused for as long as this group exists.
        if (openClick === empty) {
            openClick = EditorStateAction(menuState, 27)
            composer.updateRememberedValue(openClick)
        }
        val onOpen = openClick as () -> Unit
        composer.end(false)
        ActionButtons.actionButton(
            title, onOpen, buttonModifier, null, null, buttonShape, false, buttonHeight, composer, 12583344, 88
        )
        // Reading the expanded value during composition means that any write to it recomposes this
        // box and shows or hides the menu.
        val isExpanded = menuState.value as Boolean
        composer.startReplaceGroup(-1037353548)
        var dismissClick = composer.rememberedValue()
        // The dismiss handler is created once in the same way as the open handler, using marker 28
        // instead of 27.
        if (dismissClick === empty) {
            dismissClick = EditorStateAction(menuState, 28)
            composer.updateRememberedValue(dismissClick)
        }
        val onDismissMenu = dismissClick as () -> Unit
        composer.end(false)
        val menuModifier = androidx.compose.foundation.layout.c_2.j(
            androidx.compose.foundation.a_2.b(
                none,
                (composer.consume(ColorSchemeLocals.localColorScheme) as AppColorScheme).surface,
                GraphicsDefaults.rectangle
            ),
            200f
        )
        val containerColor = GraphicsDefaults.color(2147483648L)
        val optionalSelect = onOptionalSelect
        // The menu items are a kind 0 instance that shares this bar's callbacks, showOptional flag
        // and expanded state. They are wrapped as a remembered composable under a fixed key.
        val menuItems = ComposableLambdas.remember(
            -117286927,
            FilterMenuContent(onSelect, showOptional, optionalSelect, menuState),
            composer
        )
        MenuComponents.menu(
            isExpanded, onDismissMenu, menuModifier, 0L, null, null, null, containerColor, 0.0f, 0.0f, null,
            menuItems, composer, 12582960, 48, 1912
        )
        // Closes the box node, which holds both the button and the menu.
        composer.end(true)
    }
}
