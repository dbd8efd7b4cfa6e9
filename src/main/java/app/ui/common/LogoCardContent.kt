/*
 * Builds a card: a full-size box holds an image from resource 2131231164 and a two-color gradient
 * layer, and above them a padded row holds a text column and a trailing icon. The column's top row
 * shows a title built from the logo string and one of two resources chosen by isSignedIn. The logo
 * span of that title gets its own gradient style, and an icon follows it. A subtitle follows only
 * when the user is signed out. Each layout node is opened with the same sequence of calls and
 * setters from z0.j, and each is closed by composer.p(true) in reverse order.
 */
package app.ui.common

import L.Q2_2
import L.Y2_2
import L.Z2_2
import L.m0_2
import O.p_2
import Z9.D_2
import a0.l_2
import com.facebook.internal.y_2
import h0.r_2
import h0.w_2
import kotlin.text.v_2
import kotlin.text.x_2
import app.clothe.Z_2
import z.i0_2
import z.l0_2

class LogoCardContent(@JvmField val isSignedIn: Boolean) : oa.f_2 {
	override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
		val composer = o1 as p_2
		val changed = (o2 as Number).toInt()
		// Nothing changed since the last composition
		if ((changed and 0x11) == 16 && composer.x()) {
			composer.K()
		} else {
			val base = l_2.b
			val fillMaxSize = androidx.compose.foundation.layout.c_2.c

			// Background box: image with a gradient overlay
			val boxPolicy = z.p_2.e(a0.b_2.A, false)
			val boxKeyHash = composer.P_3
			val boxLocals = composer.m()
			val boxModifier = a0.a_2.d(composer, fillMaxSize)
			val createNode = z0.j.b
			// Every node repeats this sequence. The key hash and locals are read before U(). Then
			// l(createNode) runs only when O_3 is set, and d0() runs otherwise. The policy,
			// locals, key hash and modifier setters follow, and the key hash setter runs only when
			// O_3 is set or G() differs from the captured value.
			composer.U()
			if (composer.O_3) {
				composer.l(createNode)
			} else {
				composer.d0()
			}
			val setMeasurePolicy = z0.j.f
			O.d_2.T(composer, boxPolicy, setMeasurePolicy)
			val setLocals = z0.j.e
			O.d_2.T(composer, boxLocals, setLocals)
			val setKeyHash = z0.j.g
			if (composer.O_3 || composer.G() != boxKeyHash) {
				h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
			}
			val setModifier = z0.j.d
			O.d_2.T(composer, boxModifier, setModifier)
			y_2.d(q9.z_2.p(2131231164, composer), null, fillMaxSize, null, x0.i_2.a, 0.0f, null, composer, 25008, 104)
			val overlayTop = w_2.b(r_2.c(4280435295L), 0.99f)
			val overlayBottom = w_2.b(r_2.c(4284297065L), 0.7f)
			// This layer is emitted after the image with the same fillMaxSize modifier, so it
			// comes after the image among the box's children.
			z.p_2.a(
				androidx.compose.foundation.a_2.a(
					fillMaxSize,
					com.facebook.e_2.w(aa.p_2.f(w_2(overlayTop), w_2(overlayBottom)), 0.0f, 0.0f, 14),
					null,
					6
				),
				composer,
				6
			)

			// Content row
			val centerVertically = a0.b_2.G
			val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
			val paddedRow = androidx.compose.foundation.layout.a_2.i(fillMaxWidth, 16f, 0.0f, 2)
			val horizontalStart = z.k.a
			val rowPolicy = i0_2.b(horizontalStart, centerVertically, composer, 48)
			val rowKeyHash = composer.P_3
			val rowLocals = composer.m()
			val rowModifier = a0.a_2.d(composer, paddedRow)
			composer.U()
			if (composer.O_3) {
				composer.l(createNode)
			} else {
				composer.d0()
			}
			O.d_2.T(composer, rowPolicy, setMeasurePolicy)
			O.d_2.T(composer, rowLocals, setLocals)
			if (composer.O_3 || composer.G() != rowKeyHash) {
				h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
			}
			O.d_2.T(composer, rowModifier, setModifier)

			// Text column
			val weighted = l0_2.a.a(fillMaxWidth, true)
			val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
			val columnKeyHash = composer.P_3
			val columnLocals = composer.m()
			val columnModifier = a0.a_2.d(composer, weighted)
			composer.U()
			if (composer.O_3) {
				composer.l(createNode)
			} else {
				composer.d0()
			}
			O.d_2.T(composer, columnPolicy, setMeasurePolicy)
			O.d_2.T(composer, columnLocals, setLocals)
			if (composer.O_3 || composer.G() != columnKeyHash) {
				h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
			}
			O.d_2.T(composer, columnModifier, setModifier)

			// Title row
			val titleRowPolicy = i0_2.b(horizontalStart, centerVertically, composer, 48)
			val titleRowKeyHash = composer.P_3
			val titleRowLocals = composer.m()
			val titleRowModifier = a0.a_2.d(composer, base)
			composer.U()
			if (composer.O_3) {
				composer.l(createNode)
			} else {
				composer.d0()
			}
			O.d_2.T(composer, titleRowPolicy, setMeasurePolicy)
			O.d_2.T(composer, titleRowLocals, setLocals)
			if (composer.O_3 || composer.G() != titleRowKeyHash) {
				h3.a_2.n(titleRowKeyHash, composer, titleRowKeyHash, setKeyHash)
			}
			O.d_2.T(composer, titleRowModifier, setModifier)

			// This group is closed by composer.p(false) once builder.f() has produced text. Each
			// branch below opens its own key and closes it with p(false), so the groups stay
			// balanced whichever branch runs.
			composer.Q(-1685076928)
			val builder = H0.c_2()
			val logo = Z_2.r(2131951648, composer)
			// This value is read once and reused both to choose the title resource and for the
			// subtitle test further down.
			val signedIn = isSignedIn
			val title: String
			if (signedIn) {
				composer.Q(-1031215097)
				title = v_2.k(Z_2.r(2131952657, composer), "[LOGO]", logo)
				composer.p(false)
			} else {
				composer.Q(-1030939383)
				title = v_2.k(Z_2.r(2131952655, composer), "[LOGO]", logo)
				composer.p(false)
			}
			builder.c(title)
			// Paint the logo part of the title with a gradient
			if (x_2.n(title, logo, false)) {
				val logoBrush = com.facebook.e_2.w(
					aa.p_2.f(
						w_2(r_2.c(4283692777L)),
						w_2(r_2.c(4283692777L)),
						w_2(r_2.c(4287337471L)),
						w_2(r_2.c(4290014975L))
					),
					0.0f,
					0.0f,
					14
				)
				val unspecifiedSize = S0.l_2.c
				val unspecifiedColor = w_2.g
				val logoStyle = H0.x_2(
					logoBrush, Float.NaN, unspecifiedSize, null, null, null, null, null, unspecifiedSize, null,
					null, null, unspecifiedColor, null, null, null
				)
				val start = x_2.u(title, logo, 0, false, 6)
				// end is start plus logo.length, computed with a second identical call: start 6
				// and a 4-character logo give end 10.
				val end = logo.length + x_2.u(title, logo, 0, false, 6)
				builder.a(logoStyle, start, end)
			}
			val text = builder.f()
			composer.p(false)
			val localTypography = Z2_2.a
			val titleStyle = (composer.k(localTypography) as Y2_2).h
			val fontWeight = L0.y_2.z
			Q2_2.c(
				text, null, A9.a_2.a, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
				titleStyle, composer, 196992, 0, 131034
			)
			m0_2.a(q9.z_2.p(2131231153, composer), null, null, w_2.g, composer, 3120, 4)
			// This closes the title row. The p(true) calls that follow close the text column, then
			// the content row after the trailing icon, and then the background box.
			composer.p(true)

			composer.Q(-524786667)
			// The enclosing group is closed whether or not the subtitle is emitted, so signed-in
			// and signed-out compositions keep the same group structure.
			if (!signedIn) {
				D5.d_2.m(3, composer, 6)
				val subtitle = Z_2.r(2131952654, composer)
				val subtitleStyle = (composer.k(localTypography) as Y2_2).k
				val fontSize = com.bumptech.glide.d_2.n(14)
				Q2_2.b(
					subtitle, null, A9.a_2.b, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
					subtitleStyle, composer, 3456, 0, 65522
				)
			}
			composer.p(false)
			composer.p(true)
			m0_2.a(q9.z_2.p(2131230868, composer), null, null, 0L, composer, 48, 12)
			composer.p(true)
			composer.p(true)
		}
		return D_2.a
	}
}
