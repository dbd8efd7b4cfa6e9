/*
 * Fills a button's row with one of three contents chosen from allowFreeUser and hasTicket. Without
 * a ticket, a free-user state shows ticketCount in a 22 dp round translucent badge, and any other
 * state shows a white icon. Holding a ticket emits nothing. Each case sits in its own replace
 * group with a distinct key, so switching cases replaces the previous content instead of matching
 * it against the old slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.editor2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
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
import font.FontWeights
import layout.BoxPolicies
import material.IconViews
import material.Texts
import material.TypeScale
import material.TypeScaleLocals
import shape.CornerShapes
import theme.AppColors

/**
 * Content of the generate button: a count badge, an icon, or nothing, depending on [uiState] and [hasTicket].
 */
class GradientButtonLabel(
    @JvmField val uiState: EditorUiState,
    @JvmField val hasTicket: Boolean,
    @JvmField val ticketCount: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Skipping is possible only when changed has bit 4 set and bit 0 clear and the composer
        // reports skipping. For example, 16 may skip while 17 recomposes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val allowFreeUser = uiState.allowFreeUser
            val hasTicket = this.hasTicket
            // The cases are chosen as follows. allowFreeUser true with hasTicket false gives the
            // badge. Both false gives the icon. hasTicket true gives the empty group, whatever
            // allowFreeUser is.
            if (allowFreeUser && !hasTicket) {
                composer.startReplaceGroup(867702708)
                // Round badge box showing the count
                val badgeModifier = Modifier.size(22.dp)
                    .background(Color.Black.copy(alpha = 0.3f), CornerShapes.full)
                val measurePolicy = BoxPolicies.measurePolicy(Alignment.Center, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(badgeModifier)
                val constructor = ComposeUiNode.Constructor
                // Emits the badge box by hand. A node is created on insert and reused otherwise,
                // and then its policy, locals, key hash and modifier are set in that order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is applied only on insertion or when it differs from the remembered
                // hash.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The count is shown as its decimal string, with no formatting or clamping. For
                // example, 3 becomes "3".
                val countText = ticketCount.toString()
                val countStyle = (composer.consume(TypeScaleLocals.LocalTypeScale) as TypeScale).titleSmall
                val fontSize = 14.sp
                val countWeight = FontWeights.strong
                Texts.text(
                    text = countText,
                    color = AppColors.accent,
                    fontSize = fontSize,
                    fontWeight = countWeight,
                    style = countStyle,
                    composer = composer,
                    changed = 200064,
                    changed1 = 0,
                )
                // Closes the badge box, whose only child is the count text, before its replace
                // group ends.
                composer.endNode()
                composer.endReplaceGroup()
            } else if (!allowFreeUser && !hasTicket) {
                composer.startReplaceGroup(868575544)
                IconViews.icon(
                    painter = DpUtil.painterResource(2131231153, composer),
                    contentDescription = null,
                    tint = Color.White,
                    composer = composer,
                    changed = 3120,
                )
                composer.endReplaceGroup()
            } else {
                // The empty group keeps a group at this position, so entering the ticket case
                // still replaces any badge or icon emitted before.
                composer.startReplaceGroup(868835014)
                composer.endReplaceGroup()
            }
        }
    }
}
