/*
 * Draws a circular progress indicator centred in a box, taking a content scope, a load state, the
 * Composer and a change mask. kind selects the value given with the indicator's modifier: 48 for
 * kind 0 and 16 for any other kind. The two companion instances are the only ones built here. Each
 * branch opens a box node, sets its policy, locals, key hash and modifier, emits the indicator,
 * then closes the node.
 */
package app.editor2

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import images.ImageContentScope
import images.ImageLoadState
import nodes.KeyHashes
import theme.AppColors
import widgets.ProgressIndicators

/**
 * p1 and p2 are cast to ImageContentScope and ImageLoadState before the skip test, so other
 * argument types throw at once.
 */
class ImageLoadingLambda(
    val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as ImageContentScope
                val state = p2 as ImageLoadState
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // A skip requires bit 7 of the mask to be set and bit 0 to be clear. For example,
                // 0x80 and 0x81 gives 128, which allows a skip, while 0x81 gives 129 and forces
                // the body to run.
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Centered box holding a 48-sized progress indicator
                    val alignment = Alignment.Center
                    val modifier = Modifier
                    // Uses centre alignment, with false passed as maybeCachedBoxMeasurePolicy's
                    // propagateMinConstraints argument.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // A new box node is created on first insertion and the existing node reused
                    // afterwards, and the endNode below must close it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is rewritten only when inserting or when the remembered value
                    // no longer matches.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The indicator's modifier joins the plain Modifier with centre alignment and
                    // then the 48 value. AppColors.accent and the remaining numeric arguments are
                    // passed unchanged.
                    ProgressIndicators.circular(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.b_2.a.a(modifier, alignment),
                            48f,
                        ),
                        AppColors.accent,
                        0.0f,
                        0L,
                        0,
                        composer,
                        48,
                        28,
                    )
                    composer.endNode()
                }
            }
            else -> {
                val scope = p1 as ImageContentScope
                val state = p2 as ImageLoadState
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Uses the same skip rule and box layout as kind 0. Only the 16 value given with
                // the indicator's modifier differs.
                if ((changed and 0x81) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Centered box holding a 16-sized progress indicator
                    val alignment = Alignment.Center
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        KeyHashes.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    ProgressIndicators.circular(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.b_2.a.a(modifier, alignment),
                            16f,
                        ),
                        AppColors.accent,
                        0.0f,
                        0L,
                        0,
                        composer,
                        48,
                        28,
                    )
                    composer.endNode()
                }
            }
        }
    }

    /**
     * largePadding uses kind 0 with the 48 value, and smallPadding uses kind 1 with the 16 value.
     * Each holds only its kind, so both can be shared.
     */
    companion object {
        @JvmField
        val largePadding = ImageLoadingLambda(kind = 0)

        @JvmField
        val smallPadding = ImageLoadingLambda(kind = 1)
    }
}
