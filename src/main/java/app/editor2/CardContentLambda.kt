/*
 * Builds a card body for the composer. When it is not skipped, it emits an outer box holding a
 * background painter and the title. It can then add a bordered overlay box, which may hold a badge
 * painter, and a label button that receives the label callback. The overlay node repeats the outer
 * node's emit sequence and reuses its nodeFactory and setter values.
 */
package app.editor2

import androidx.compose.foundation.layout.FillElement
import app.theme.AppColors

class CardContentLambda(
    private val title : String,
    private val showLeadingIcon : Boolean,
    private val showLabel : Boolean,
    private val label : () -> Unit,
    private val showBadge : Boolean,
) : Function3<z.z_2, O.p_2, Int, Unit> {
    override fun invoke(scope : z.z_2, composer : O.p_2, changed : Int) {
        // The body is skipped, and only composer.K() runs, when changed masked with 0x11 equals 16
        // and composer.x() is true. For example, changed 0x10 gives 16 and can skip, while 0x11
        // gives 17 and always runs the body.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val baseModifier = a0.l_2.b
            val fillModifier : FillElement = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = z.p_2.e(a0.b_2.w, false)
            val compoundKey = composer.P_3
            val localMap = composer.m()
            val boxModifier = a0.a_2.d(composer, fillModifier)
            val nodeFactory = z0.j.b
            composer.U()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            val setPolicy = z0.j.f
            O.d_2.T(composer, boxPolicy, setPolicy)
            val setLocals = z0.j.e
            O.d_2.T(composer, localMap, setLocals)
            val setCompoundKey = z0.j.g
            // The compound key is written only when O_3 is set or G() differs from the key read
            // before the node began.
            if (composer.O_3 || composer.G() != compoundKey) {
                h3.a_2.n(compoundKey, composer, compoundKey, setCompoundKey)
            }
            val setModifier = z0.j.d
            O.d_2.T(composer, boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a

            val backgroundPainter = q9.z_2.p(2131231185, composer)
            val contentScale = x0.i_2.a
            com.facebook.internal.y_2.d(backgroundPainter, "", fillModifier, null, contentScale, 0.0f, null, composer, 25008, 104)

            g4.l_2.a(title, "", fillModifier, contentScale, composer, 1573296, 1976)

            // The calls balance on every path: each Q call has one p(false) in the same branch,
            // and each of the two U-started nodes has one p(true).
            composer.Q(-1639286592)

            // showBadge is read only inside this branch, so it has no effect unless
            // showLeadingIcon is true.
            if (showLeadingIcon) {
                // Bordered, tinted overlay over the whole card
                val squareModifier = androidx.compose.foundation.layout.a_2.g(baseModifier, 1).l(fillModifier)
                val borderColor = AppColors.selectionBorder
                // One 12f radius feeds both F.e_2.a shape calls, for the border and for the
                // background.
                val cornerRadius = 12f
                val overlayModifier = androidx.compose.foundation.a_2.b(
                    com.bumptech.glide.d_2.k(squareModifier, 3, borderColor, F.e_2.a(cornerRadius)),
                    h0.w_2.b(h0.w_2.b, 0.3f),
                    F.e_2.a(cornerRadius),
                )

                val overlayPolicy = z.p_2.e(a0.b_2.A, false)
                val overlayKey = composer.P_3
                val overlayLocals = composer.m()
                val overlayNodeModifier = a0.a_2.d(composer, overlayModifier)
                composer.U()
                if (composer.O_3) {
                    composer.l(nodeFactory)
                } else {
                    composer.d0()
                }
                O.d_2.T(composer, overlayPolicy, setPolicy)
                O.d_2.T(composer, overlayLocals, setLocals)
                if (composer.O_3 || composer.G() != overlayKey) {
                    h3.a_2.n(overlayKey, composer, overlayKey, setCompoundKey)
                }
                O.d_2.T(composer, overlayNodeModifier, setModifier)

                composer.Q(-1144188529)

                if (showBadge) {
                    composer.Q(-1109909799)
                    val badgePainter = q9.z_2.p(2131231007, composer)
                    composer.p(false)
                    L.m0_2.a(badgePainter, null, null, AppColors.badgeTint, composer, 3120, 4)
                }

                composer.p(false)
                composer.p(true)
            }

            composer.p(false)
            composer.Q(-1639250156)

            // The label button gets the label callback as its first argument and is placed through
            // boxScope at a0.b_2.C, independent of showLeadingIcon.
            if (showLabel) {
                val circleShape = F.e_2.a
                val buttonColor = h0.w_2.f
                val labelModifier = boxScope.a(baseModifier, a0.b_2.C)
                val buttonContent = CardComposables.labelButtonContent

                L.r2_2.b(
                    label, labelModifier, false, circleShape, buttonColor, 0L, 0.0f, null, null,
                    buttonContent, composer, 24576, 996,
                )
            }

            composer.p(false)
            composer.p(true)
        }
    }
}
