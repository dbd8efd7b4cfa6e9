/*
 * Composes a full-size dimmed, clickable backdrop that holds a padded column with an image on top
 * and a card below it. Each layout node is opened with the same sequence: U, then l or d0, then T
 * calls for the measure policy, locals, hash and modifier. The three nested nodes are closed
 * together by three p(true) calls at the end. Callbacks and the layer block are kept in the
 * composer and rebuilt only when their inputs change, so the lambdas passed down keep their
 * identity across recompositions.
 */
package app.clothes

import L.z0_2
import O.W_2
import O.h0_2
import Z9.D_2
import androidx.compose.foundation.layout.FillElement
import app.common.IndexedAction
import app.editor2.ForwardingAction
import app.effects.LayerTransform
import u.r0_2
import x0.H_2
import x0.L_2

class ClothingItemCard(
    @JvmField val modifier: a0.o_2,
    @JvmField val onClick: oa.a_2,
    @JvmField val primaryLayerState: r0_2,
    @JvmField val secondaryLayerState: r0_2,
    @JvmField val label: String,
    @JvmField val onSelect: oa.a_2,
    @JvmField val isSelected: Boolean,
    @JvmField val onLongClick: oa.a_2,
    @JvmField val onEdit: oa.a_2,
) : oa.e_2 {

    override fun m(composerObject: Any?, changed: Any?): Any? {
        val composer = composerObject as O.p_2
        // When the low two bits of changed equal 2 and composer.x() is true, only composer.K()
        // runs and no content is emitted.
        if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            // Dimmed full-size backdrop; tapping it calls onClick.
            val outerFill: FillElement = androidx.compose.foundation.layout.c_2.c
            val backdrop = androidx.compose.foundation.a_2.b(modifier.l(outerFill), h0.r_2.c(3422552064L), h0.r_2.a)
            composer.Q(-894038119)
            val dismiss = onClick
            val dismissChanged = composer.f(dismiss)
            var cachedDismiss = composer.G()
            val empty: W_2 = O.l_2.a
            // The cached ForwardingAction is rebuilt when composer.f reports that onClick changed,
            // or when the slot still holds the empty sentinel from O.l_2.a, as it does on first
            // composition.
            if (dismissChanged || cachedDismiss === empty) {
                cachedDismiss = ForwardingAction(dismiss, 9)
                composer.a0(cachedDismiss)
            }
            val dismissAction = cachedDismiss as oa.a_2
            // Closes the group opened by Q(-894038119); each Q in this method is matched by one
            // p(false) after its cache step.
            composer.p(false)
            val clickableBackdrop = androidx.compose.foundation.a_2.e(backdrop, dismissAction)
            val boxPolicy: H_2 = z.p_2.e(a0.b_2.w, false)
            val boxHash = composer.P_3
            val boxLocals: h0_2 = composer.m()
            val boxModifier = a0.a_2.d(composer, clickableBackdrop)
            val constructor: z0.i_2 = z0.j.b
            composer.U()
            // O_3 chooses between creating the node with the constructor and calling d0; the
            // setters below run in both cases.
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            val setMeasurePolicy: z0.h_2 = z0.j.f
            O.d_2.T(composer, boxPolicy, setMeasurePolicy)
            val setLocals: z0.h_2 = z0.j.e
            O.d_2.T(composer, boxLocals, setLocals)
            val setHash: z0.h_2 = z0.j.g
            // The hash setter runs only when inserting or when the stored value differs from
            // boxHash, so an unchanged hash is not written again.
            if (composer.O_3 || composer.G() != boxHash) {
                h3.a_2.n(boxHash, composer, boxHash, setHash)
            }
            val setModifier: z0.h_2 = z0.j.d
            O.d_2.T(composer, boxModifier, setModifier)
            // Padded column holding the image and the card below it.
            val aligned = androidx.compose.foundation.layout.b_2.a.a(a0.l_2.b, a0.b_2.A)
            val innerFill: FillElement = androidx.compose.foundation.layout.c_2.a
            val filled = aligned.l(innerFill)
            // The same 16f sets the column padding and both F.e_2.a shapes around the image, so
            // changing it alters all three.
            val spacing = 16f
            val padded = androidx.compose.foundation.layout.a_2.g(filled, spacing)
            val columnPolicy: z.y_2 = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
            val columnHash = composer.P_3
            val columnLocals: h0_2 = composer.m()
            val columnModifier = a0.a_2.d(composer, padded)
            composer.U()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, columnPolicy, setMeasurePolicy)
            O.d_2.T(composer, columnLocals, setLocals)
            if (composer.O_3 || composer.G() != columnHash) {
                h3.a_2.n(columnHash, composer, columnHash, setHash)
            }
            O.d_2.T(composer, columnModifier, setModifier)
            val contentScale: L_2 = x0.i_2.b
            val shapedImage = E5.k.j(androidx.compose.foundation.a_2.b(innerFill, h0.w_2.c, F.e_2.a(spacing)), F.e_2.a(spacing))
            composer.Q(-1860072438)
            var cachedImageClick = composer.G()
            // IndexedAction(16) has no key, so it is created once and reused for as long as this
            // slot lives.
            if (cachedImageClick === empty) {
                cachedImageClick = IndexedAction(16)
                composer.a0(cachedImageClick)
            }
            val imageClick = cachedImageClick as oa.a_2
            composer.p(false)
            val clickableImage = androidx.compose.foundation.a_2.e(shapedImage, imageClick)
            composer.Q(-1860070792)
            val first = primaryLayerState
            val firstChanged = composer.f(first)
            val second = secondaryLayerState
            // `or` evaluates both composer.f calls every time, unlike `||`, so the composer sees
            // the same call sequence whether or not the first state changed.
            val layerChanged = firstChanged or composer.f(second)
            var cachedLayer = composer.G()
            // LayerTransform(6, ...) is rebuilt when either layer state changed or the slot is
            // still empty.
            if (layerChanged || cachedLayer === empty) {
                cachedLayer = LayerTransform(6, first, second)
                composer.a0(cachedLayer)
            }
            val layerBlock = cachedLayer as oa.c_2
            composer.p(false)
            val layeredImage = androidx.compose.ui.graphics.a_2.a(clickableImage, layerBlock)
            g4.l_2.a(label, null, layeredImage, contentScale, composer, 1572912, 1976)
            D5.d_2.m(8, composer, 6)
            val cardBoxPolicy: H_2 = z.p_2.e(a0.b_2.B, false)
            val cardBoxHash = composer.P_3
            val cardBoxLocals: h0_2 = composer.m()
            val cardBoxModifier = a0.a_2.d(composer, innerFill)
            composer.U()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, cardBoxPolicy, setMeasurePolicy)
            O.d_2.T(composer, cardBoxLocals, setLocals)
            if (composer.O_3 || composer.G() != cardBoxHash) {
                h3.a_2.n(cardBoxHash, composer, cardBoxHash, setHash)
            }
            O.d_2.T(composer, cardBoxModifier, setModifier)
            // The card body is ItemCardContent holding the select callback, the selected flag, the
            // long-click callback and the edit callback, wrapped by W.b_2.b; onClick is used only
            // by the backdrop.
            z0_2.b(null, F.e_2.a(spacing), z0_2.k(h0.r_2.b(872415231), composer, 6), null, null,
                W.b_2.b(-1034005590, ItemCardContent(onSelect, isSelected, onLongClick, onEdit, 0), composer), composer, 196608, 25)
            // There are three closes, one for each node opened above (card box, column, outer
            // box), innermost first.
            composer.p(true)
            composer.p(true)
            composer.p(true)
        }
        return D_2.a
    }
}
