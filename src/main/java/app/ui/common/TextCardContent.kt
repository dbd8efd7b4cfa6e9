/*
 * Lays out a full-width row of an icon from iconResId, a title and a trailing part. The trailing
 * part is content invoked with the row scope when it is given, or a default icon from resource
 * 2131230868 otherwise.
 */
package app.ui.common

import L.Q2_2
import L.Y2_2
import L.Z2_2
import L.m0_2
import L0.y_2
import O.p_2
import Z9.D_2
import a0.l_2
import h0.w_2
import z.i0_2
import z.k
import z.l0_2

class TextCardContent(
	@JvmField val iconResId: Int,
	@JvmField val title: String,
	@JvmField val content: oa.f_2?,
) : oa.f_2 {
	override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
		val composer = o1 as p_2
		val changed = (o2 as Number).toInt()
		// Nothing changed since the last composition
		if ((changed and 0x11) == 16 && composer.x()) {
			composer.K()
		} else {
			val base = l_2.b
			val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
			val centerVertically = a0.b_2.G
			val rowPolicy = i0_2.b(k.a, centerVertically, composer, 48)
			val rowKeyHash = composer.P_3
			val rowLocals = composer.m()
			val rowModifier = a0.a_2.d(composer, fillMaxWidth)
			val createNode = z0.j.b
			composer.U()
			if (composer.O_3) {
				composer.l(createNode)
			} else {
				composer.d0()
			}
			O.d_2.T(composer, rowPolicy, z0.j.f)
			O.d_2.T(composer, rowLocals, z0.j.e)
			val setKeyHash = z0.j.g
			if (composer.O_3 || composer.G() != rowKeyHash) {
				h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
			}
			O.d_2.T(composer, rowModifier, z0.j.d)
			val rowScope = l0_2.a
			D5.d_2.a(16, composer, 6)
			val icon = q9.z_2.p(iconResId, composer)
			val tint = A9.a_2.a
			// tint is shared by this icon and the title text.
			m0_2.a(icon, null, androidx.compose.foundation.layout.a_2.i(base, 0.0f, 16f, 1), tint, composer, 3504, 0)
			D5.d_2.a(12, composer, 6)
			val titleStyle = (composer.k(Z2_2.a) as Y2_2).i
			val titleModifier = rowScope.a(fillMaxWidth, true)
			val fontSize = com.bumptech.glide.d_2.n(14)
			val fontWeight = y_2.z
			Q2_2.b(
				title, titleModifier, tint, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				titleStyle, composer, 200064, 0, 65488
			)
			D5.d_2.a(8, composer, 6)
			val trailing = content
			// Custom trailing content, or the default icon
			if (trailing != null) {
				// Each branch opens its own key and closes it with p(false), so the groups balance
				// whichever branch runs.
				composer.Q(-925604633)
				// content receives rowScope as its first argument, so it composes inside this row.
				trailing.b(rowScope, composer, 6)
				composer.p(false)
			} else {
				composer.Q(-925549577)
				m0_2.a(q9.z_2.p(2131230868, composer), null, null, w_2.g, composer, 3120, 4)
				composer.p(false)
			}
			D5.d_2.a(12, composer, 6)
			// This closes the row node opened before the icon.
			composer.p(true)
		}
		return D_2.a
	}
}
