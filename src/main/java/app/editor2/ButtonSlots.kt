/*
 * Supplies nine fixed pieces of Compose slot content, each a ButtonSlots instance whose ordinal
 * picks one branch of invoke. Compose calls invoke with the receiver scope, the Composer and the
 * changed bitmask, in that order. Each branch casts these three values, and a wrong scope type
 * fails with ClassCastException. A branch may skip when the bitmask and the composer allow it.
 * Otherwise it emits a spacer, an icon or a text, and the card branch builds a box that holds a
 * centered row by hand through the Composer node calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.editor2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clothe.DpUtil
import app.clothe.PortraitUi
import font.FontWeights
import layout.BoxPolicies
import layout.RowPolicies
import layout.Spacers
import material.IconViews
import material.Texts
import material.TypeScale
import material.TypeScaleLocals
import theme.AppColors

/**
 * Composable slot contents for list items, buttons and a card; [ordinal] selects which one is emitted.
 */
class ButtonSlots(
    @JvmField val ordinal: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Ordinals 0 through 7 each have their own branch. Ordinal 8 and any other value, negatives
     * included, take the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (ordinal) {
            0 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skipping is possible only when bit 0 of changed is clear, bit 4 is set and the
                // composer reports skipping. For example, changed = 16 gives 16 and 0x11 = 16, so
                // the branch may skip, while changed = 17 gives 17 and always recomposes.
                // skipToGroupEnd keeps the output already stored for this group, and every branch
                // below uses the same test.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only a height of 86 dp is given, so this spacer adds vertical space and sets
                    // no width.
                    Spacers.spacer(composer, Modifier.height(86.dp))
                }
            }
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = PortraitUi.stringResource(2131951900, composer)
                    // The label style is read from the TypeScale provided through LocalTypeScale.
                    // The cast fails if that local holds any other type.
                    val style = (composer.consume(TypeScaleLocals.LocalTypeScale) as TypeScale).labelLarge
                    Texts.text(text = text, style = style, composer = composer, changed = 0, changed1 = 0)
                }
            }
            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    IconViews.icon(
                        painter = DpUtil.painterResource(2131231152, composer),
                        contentDescription = null,
                        tint = Color.White,
                        composer = composer,
                        changed = 3120,
                    )
                }
            }
            3 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Outer box filling the card
                    val boxModifier = Modifier.fillMaxSize()
                    // The outer box places children at TopStart unless their own modifier aligns
                    // them. The row below overrides this with BoxScope's align(Center).
                    val boxPolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                    // The key hash, the composition locals and the materialized modifier are
                    // captured before the node group opens. The setters that follow write them
                    // into the node.
                    val boxKeyHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materializeModifier(boxModifier)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the reusable node group. On first composition, when the composer is
                    // inserting, a new ComposeUiNode is created. Otherwise the existing node is
                    // reused, and Updater.set writes a property only when its value differs from
                    // the remembered one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is kept in the slot table and pushed to the node only on
                    // insertion or when it has changed. For example, recomposing the same call
                    // site with an unchanged hash writes nothing.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash)
                        composer.apply(boxKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)

                    // Centered row with icon and label
                    val rowModifier = with(BoxScopeInstance) { Modifier.align(Alignment.Center) }
                    // The row lays its children out from the start edge and centers them
                    // vertically.
                    val rowPolicy = RowPolicies.measurePolicy(
                        Arrangement.Start,
                        Alignment.CenterVertically,
                        composer,
                        48,
                    )
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    // The row node opens while the box node is still open, so it becomes the box's
                    // only child. It reuses the same constructor and setters.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // The icon and the label become children of the row because they are emitted
                    // before the row's endNode.
                    IconViews.icon(
                        painter = DpUtil.painterResource(2131231049, composer),
                        contentDescription = null,
                        tint = AppColors.accent,
                        composer = composer,
                        changed = 3120,
                    )
                    Spacers.spacer(composer, Modifier.height(6.dp))
                    val label = PortraitUi.stringResource(2131951767, composer)
                    val labelColor = AppColors.cardText
                    // The labelSmall style is combined with an explicit card text color, a 12 sp
                    // size and the strong font weight.
                    val labelStyle = (composer.consume(TypeScaleLocals.LocalTypeScale) as TypeScale).labelSmall
                    val labelWeight = FontWeights.strong
                    Texts.text(
                        text = label,
                        color = labelColor,
                        fontSize = 12.sp,
                        fontWeight = labelWeight,
                        style = labelStyle,
                        composer = composer,
                        changed = 200064,
                        changed1 = 0,
                    )
                    // The first endNode closes the row and the second closes the box. Removing or
                    // reordering either one leaves the node groups unbalanced.
                    composer.endNode()
                    composer.endNode()
                }
            }
            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        text = PortraitUi.stringResource(2131951786, composer),
                        color = AppColors.accent,
                        composer = composer,
                        changed = 384,
                        changed1 = 0,
                    )
                }
            }
            // Ordinals 4 and 5 emit the same accent-colored label from the same string resource.
            5 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        text = PortraitUi.stringResource(2131951786, composer),
                        color = AppColors.accent,
                        composer = composer,
                        changed = 384,
                        changed1 = 0,
                    )
                }
            }
            6 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    IconViews.icon(
                        painter = DpUtil.painterResource(2131231172, composer),
                        contentDescription = null,
                        tint = AppColors.accent,
                        composer = composer,
                        changed = 3120,
                    )
                }
            }
            7 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        text = PortraitUi.stringResource(2131952455, composer),
                        color = AppColors.accent,
                        composer = composer,
                        changed = 384,
                        changed1 = 0,
                    )
                }
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        text = PortraitUi.stringResource(2131952454, composer),
                        color = AppColors.accent,
                        composer = composer,
                        changed = 384,
                        changed1 = 0,
                    )
                }
            }
        }
    }

    /**
     * Holds one shared instance per ordinal, from 0 to 8. A field's name is its only link to the
     * branch it selects, so renumbering a branch requires updating the matching field.
     */
    companion object {
        @JvmField
        val itemSpacer = ButtonSlots(0)

        @JvmField
        val outlinedButtonLabel = ButtonSlots(1)

        @JvmField
        val gradientButtonIcon = ButtonSlots(2)

        @JvmField
        val cardContent = ButtonSlots(3)

        @JvmField
        val accentLabel = ButtonSlots(4)

        @JvmField
        val accentLabelAlt = ButtonSlots(5)

        @JvmField
        val debounceButtonIcon = ButtonSlots(6)

        @JvmField
        val secondAccentLabel = ButtonSlots(7)

        @JvmField
        val thirdAccentLabel = ButtonSlots(8)
    }
}
