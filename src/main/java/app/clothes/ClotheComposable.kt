/*
 * Renders three kinds of clothe-screen content from one function object, with kind choosing the
 * branch in invoke. Kind 0 builds a column holding a closet row, a z0_2.e call and a second row.
 * That second row shows the managing label wired to primaryAction when selected, or the back label
 * wired to secondaryAction otherwise. Kind 1 fills a box with a placeholder and the clothe
 * thumbnail and, when selected, a z0_2.f button whose content is ClotheMenuContent. Other kinds
 * lay out leading icon, label and trailing icon in a row, and fields are fixed at construction
 * while remembered values live in the composer's slots.
 */
package app.clothes

import L.Q2_2
import L.m0_2
import L.z0_2
import closet.ClickCallback
import closet.ClotheMenuContent
import closet.StateCallback
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import app.clothe.DpUtil
import app.clothe.PortraitUi
import theme.AppColors
import z.i0_2
import z.l0_2

// kind 0: clickable card rows, 1: clothe image with an optional menu button, other: button content
@Suppress("UNCHECKED_CAST")
class ClotheComposable : (Any?, Any?, Any?) -> Any? {
	/**
	 * The first constructor passes it through; the second fixes it at 2.
	 */
	private val kind: Int
	/**
	 * Read per kind as () -> Unit (0), Clothe (1) or a nullable icon function (others); the casts
	 * are unchecked, so a mismatch throws ClassCastException when invoked.
	 */
	private val content: Any?
	private val selected: Boolean
	/**
	 * Typed Any? because the second constructor stores the label String here; kinds 0 and 1 read
	 * it only when selected, as () -> Unit and (Clothe) -> Unit respectively.
	 */
	private val primaryAction: Any?
	private val secondaryAction: Function<*>?

	constructor(content: Any?, selected: Boolean, primaryAction: Function<*>?, secondaryAction: Function<*>?, kind: Int) {
		this.kind = kind
		this.content = content
		this.selected = selected
		this.primaryAction = primaryAction
		this.secondaryAction = secondaryAction
	}

	/**
	 * Packs label into primaryAction and the icons into content and secondaryAction, matching what
	 * the else branch of invoke casts them to.
	 */
	constructor(
		leadingIcon: ((Any?, Any?, Any?) -> Any?)?,
		label: String,
		selected: Boolean,
		trailingIcon: ((Any?, Any?, Any?) -> Any?)?
	) {
		kind = 2
		content = leadingIcon
		primaryAction = label
		this.selected = selected
		secondaryAction = trailingIcon
	}

	override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
		val composer = composerArg as O.p_2
		val changed = (changedArg as Number).toInt()
		when (kind) {
			0 -> {
				// changed and 0x11 is 16 only when bit 0x10 is set and bit 0x01 is clear: 16 gives
				// 16, 17 gives 17, 0 gives 0. Only then, and if composer.x() is true, is
				// composer.K() called instead of emitting anything; the other two branches use the
				// same test.
				if ((changed and 0x11) == 16 && composer.x()) {
					composer.K()
				} else {
					val baseModifier = a0.l_2.b
					val columnModifier = androidx.compose.foundation.layout.c_2.j(baseModifier, 200f)
					val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
					val columnHash = composer.P_3
					val columnLocals = composer.m()
					val columnMaterialized = a0.a_2.d(composer, columnModifier)
					val nodeFactory = z0.j.b
					// After U(), composer.l(nodeFactory) runs when O_3 is true and d0() otherwise;
					// then policy, locals, hash and modifier are written in that order. Every row
					// and box below repeats this sequence.
					composer.U()
					if (composer.O_3) {
						composer.l(nodeFactory)
					} else {
						composer.d0()
					}
					val setMeasurePolicy = z0.j.f
					O.d_2.T(composer, columnPolicy, setMeasurePolicy)
					val setLocals = z0.j.e
					O.d_2.T(composer, columnLocals, setLocals)
					val setHash = z0.j.g
					// The hash write is skipped when O_3 is false and G() already returns
					// columnHash.
					if (composer.O_3 || composer.G() != columnHash) {
						h3.a_2.n(columnHash, composer, columnHash, setHash)
					}
					val setModifier = z0.j.d
					O.d_2.T(composer, columnMaterialized, setModifier)
					val fillWidth = androidx.compose.foundation.layout.c_2.a
					// Each composer.Q here is matched later in the same branch by
					// composer.p(false), and each U() by p(true); edits must keep this nesting
					// intact.
					composer.Q(-290207630)
					val onRowClick = content as () -> Unit
					val rowClickChanged = composer.f(onRowClick)
					var rowClickAction = composer.G()
					val empty = O.l_2.a
					// The ClickCallback is rebuilt only when composer.f reports onRowClick changed
					// or the slot still holds O.l_2.a; otherwise the previous wrapper is reused.
					// The two click wrappers below follow the same rule.
					if (rowClickChanged || rowClickAction === empty) {
						rowClickAction = ClickCallback(onRowClick, 10)
						composer.a0(rowClickAction)
					}
					val rowClick = rowClickAction as () -> Unit
					composer.p(false)
					val clickableModifier = androidx.compose.foundation.a_2.e(fillWidth, rowClick)
					val verticalPadding = 12f
					val horizontalPadding = 16f
					// Horizontal comes before vertical: 16f, then 12f.
					val rowModifier = androidx.compose.foundation.layout.a_2.h(clickableModifier, horizontalPadding, verticalPadding)
					val centerVertically = a0.b_2.G
					val arrangementStart = z.k.a
					val rowPolicy = i0_2.b(arrangementStart, centerVertically, composer, 48)
					val rowHash = composer.P_3
					val rowLocals = composer.m()
					val rowMaterialized = a0.a_2.d(composer, rowModifier)
					composer.U()
					if (composer.O_3) {
						composer.l(nodeFactory)
					} else {
						composer.d0()
					}
					O.d_2.T(composer, rowPolicy, setMeasurePolicy)
					O.d_2.T(composer, rowLocals, setLocals)
					if (composer.O_3 || composer.G() != rowHash) {
						h3.a_2.n(rowHash, composer, rowHash, setHash)
					}
					O.d_2.T(composer, rowMaterialized, setModifier)
					val rowScope = l0_2.a
					val title = PortraitUi.stringResource(R.string.closet, composer)
					val textColor = h0.w_2.c
					val fontSize = com.bumptech.glide.d_2.n(15)
					val fontWeight = L0.y_2.C
					Q2_2.b(title, rowScope.a(fillWidth, true), textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
						composer, 200064, 0, 131024)
					val spacerWidth = 8f
					z.u_2.b(composer, androidx.compose.foundation.layout.a_2.i(baseModifier, spacerWidth, 0.0f, 2))
					val rowIcon = DpUtil.painterResource(R.drawable.send_image, composer)
					val iconSize = 20f
					m0_2.a(rowIcon, null, androidx.compose.foundation.layout.c_2.g(baseModifier, iconSize), textColor, composer, 3504, 0)
					// Closes the title row, so the z0_2.e call and the conditional row are emitted
					// directly in the column.
					composer.p(true)
					z0_2.e(fillWidth, 1f, h0.w_2.b(textColor, 0.1f), composer, 438, 0)
					// Only the action of the branch taken is cast, so the other one may be null in
					// that state.
					if (selected) {
						// The outer Q closes after the row's p(true); the inner Q closes once the
						// click wrapper is cached.
						composer.Q(-404873816)
						composer.Q(-290149711)
						val onSelectedClick = primaryAction as () -> Unit
						val selectedClickChanged = composer.f(onSelectedClick)
						var selectedClickAction = composer.G()
						if (selectedClickChanged || selectedClickAction === empty) {
							selectedClickAction = ClickCallback(onSelectedClick, 11)
							composer.a0(selectedClickAction)
						}
						val selectedClick = selectedClickAction as () -> Unit
						composer.p(false)
						val selectedRowModifier = androidx.compose.foundation.layout.a_2.h(
							androidx.compose.foundation.a_2.e(fillWidth, selectedClick), horizontalPadding, verticalPadding)
						val selectedRowPolicy = i0_2.b(arrangementStart, centerVertically, composer, 48)
						val selectedRowHash = composer.P_3
						val selectedRowLocals = composer.m()
						val selectedRowMaterialized = a0.a_2.d(composer, selectedRowModifier)
						composer.U()
						if (composer.O_3) {
							composer.l(nodeFactory)
						} else {
							composer.d0()
						}
						O.d_2.T(composer, selectedRowPolicy, setMeasurePolicy)
						O.d_2.T(composer, selectedRowLocals, setLocals)
						if (composer.O_3 || composer.G() != selectedRowHash) {
							h3.a_2.n(selectedRowHash, composer, selectedRowHash, setHash)
						}
						O.d_2.T(composer, selectedRowMaterialized, setModifier)
						val label = PortraitUi.stringResource(R.string.managing, composer)
						val labelSize = com.bumptech.glide.d_2.n(15)
						Q2_2.b(label, rowScope.a(fillWidth, true), textColor, labelSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
							null, composer, 200064, 0, 131024)
						z.u_2.b(composer, androidx.compose.foundation.layout.a_2.i(baseModifier, spacerWidth, 0.0f, 2))
						m0_2.a(DpUtil.painterResource(2131230925, composer), null, androidx.compose.foundation.layout.c_2.g(baseModifier, iconSize), textColor,
							composer, 3504, 0)
						composer.p(true)
						composer.p(false)
					} else {
						composer.Q(-403291700)
						composer.Q(-290098671)
						val onOtherClick = secondaryAction as () -> Unit
						val otherClickChanged = composer.f(onOtherClick)
						var otherClickAction = composer.G()
						if (otherClickChanged || otherClickAction === empty) {
							otherClickAction = ClickCallback(onOtherClick, 12)
							composer.a0(otherClickAction)
						}
						val otherClick = otherClickAction as () -> Unit
						composer.p(false)
						val otherRowModifier = androidx.compose.foundation.layout.a_2.h(
							androidx.compose.foundation.a_2.e(fillWidth, otherClick), horizontalPadding, verticalPadding)
						val otherRowPolicy = i0_2.b(arrangementStart, centerVertically, composer, 48)
						val otherRowHash = composer.P_3
						val otherRowLocals = composer.m()
						val otherRowMaterialized = a0.a_2.d(composer, otherRowModifier)
						composer.U()
						if (composer.O_3) {
							composer.l(nodeFactory)
						} else {
							composer.d0()
						}
						O.d_2.T(composer, otherRowPolicy, setMeasurePolicy)
						O.d_2.T(composer, otherRowLocals, setLocals)
						if (composer.O_3 || composer.G() != otherRowHash) {
							h3.a_2.n(otherRowHash, composer, otherRowHash, setHash)
						}
						O.d_2.T(composer, otherRowMaterialized, setModifier)
						val label = PortraitUi.stringResource(R.string.back, composer)
						val labelSize = com.bumptech.glide.d_2.n(15)
						Q2_2.b(label, rowScope.a(fillWidth, true), textColor, labelSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
							null, composer, 200064, 0, 131024)
						z.u_2.b(composer, androidx.compose.foundation.layout.a_2.i(baseModifier, spacerWidth, 0.0f, 2))
						m0_2.a(DpUtil.painterResource(2131231007, composer), null, androidx.compose.foundation.layout.c_2.g(baseModifier, iconSize), textColor,
							composer, 3504, 0)
						composer.p(true)
						composer.p(false)
					}
					composer.p(true)
				}
			}

			1 -> {
				if ((changed and 0x11) == 16 && composer.x()) {
					composer.K()
				} else {
					val baseModifier = a0.l_2.b
					val fillSize = androidx.compose.foundation.layout.c_2.c
					val boxPolicy = z.p_2.e(a0.b_2.w, false)
					val boxHash = composer.P_3
					val boxLocals = composer.m()
					val boxMaterialized = a0.a_2.d(composer, fillSize)
					val nodeFactory = z0.j.b
					composer.U()
					if (composer.O_3) {
						composer.l(nodeFactory)
					} else {
						composer.d0()
					}
					O.d_2.T(composer, boxPolicy, z0.j.f)
					O.d_2.T(composer, boxLocals, z0.j.e)
					val setHash = z0.j.g
					if (composer.O_3 || composer.G() != boxHash) {
						h3.a_2.n(boxHash, composer, boxHash, setHash)
					}
					O.d_2.T(composer, boxMaterialized, z0.j.d)
					val boxScope = androidx.compose.foundation.layout.b_2.a
					val placeholderImage = DpUtil.painterResource(2131231185, composer)
					val contentScale = x0.i_2.a
					// The placeholder is emitted before the thumbnail in the same box, both with
					// fillSize and the same contentScale.
					com.facebook.internal.y_2.d(placeholderImage, "", fillSize, null, contentScale, 0.0f, null, composer, 25008, 104)
					val clothe = content as Clothe
					g4.l_2.a(clothe.thumbnailUri, "", fillSize, contentScale, composer, 1573296, 1976)
					composer.Q(-1066518891)
					val topEnd = a0.b_2.y
					composer.p(false)
					composer.Q(-1066492424)
					// When not selected, no button is emitted and neither action is cast.
					if (selected) {
						composer.Q(-1066493152)
						var rememberedState = composer.G()
						val empty = O.l_2.a
						// Created once, starting at false, while the slot holds O.l_2.a; later
						// invocations read the same object back, so the menu state persists
						// between them.
						if (rememberedState === empty) {
							rememberedState = O.d_2.M(false, O.W_2.B)
							composer.a0(rememberedState)
						}
						val menuState = rememberedState as O.b0_2
						var rememberedCallback = X1.a_2.c(composer, false, -1066490183)
						// Cached only on the empty check and never rebuilt, which stays consistent
						// because menuState is the same object each time.
						if (rememberedCallback === empty) {
							rememberedCallback = StateCallback(menuState, 18)
							composer.a0(rememberedCallback)
						}
						val onMenuClick = rememberedCallback as () -> Unit
						composer.p(false)
						// Placed via boxScope.a with topEnd; W.b_2.b wraps ClotheMenuContent,
						// which receives menuState, both actions cast to (Clothe) -> Unit, and the
						// clothe.
						z0_2.f(onMenuClick, boxScope.a(baseModifier, topEnd), false, null, null,
							W.b_2.b(1117601884, ClotheMenuContent(menuState, primaryAction as (Clothe) -> Unit, clothe, secondaryAction as (Clothe) -> Unit), composer),
							composer, 196614, 28)
					}
					composer.p(false)
					composer.p(true)
				}
			}

			else -> {
				if ((changed and 0x11) == 16 && composer.x()) {
					composer.K()
				} else {
					val centerVertically = a0.b_2.G
					val baseModifier = a0.l_2.b
					val rowPolicy = i0_2.b(z.k.a, centerVertically, composer, 48)
					val rowHash = composer.P_3
					val rowLocals = composer.m()
					val rowMaterialized = a0.a_2.d(composer, baseModifier)
					val nodeFactory = z0.j.b
					composer.U()
					if (composer.O_3) {
						composer.l(nodeFactory)
					} else {
						composer.d0()
					}
					O.d_2.T(composer, rowPolicy, z0.j.f)
					O.d_2.T(composer, rowLocals, z0.j.e)
					val setHash = z0.j.g
					if (composer.O_3 || composer.G() != rowHash) {
						h3.a_2.n(rowHash, composer, rowHash, setHash)
					}
					O.d_2.T(composer, rowMaterialized, z0.j.d)
					val rowScope = l0_2.a
					composer.Q(-110191543)
					// content is the nullable leading icon here, invoked with rowScope, composer
					// and 6.
					val leadingIcon = content as ((Any?, Any?, Any?) -> Any?)?
					leadingIcon?.invoke(rowScope, composer, 6)
					composer.p(false)
					// The spacers on both sides of the label are emitted even when an icon is
					// null, so an icon-less row keeps 12f on each side.
					val spacing = 12f
					z.u_2.b(composer, androidx.compose.foundation.layout.c_2.j(baseModifier, spacing))
					// Only the color depends on selected; weight and layout are the same in both
					// states.
					val textColor = if (selected) AppColors.selectedText else AppColors.unselectedText
					val fontWeight = L0.y_2.z
					// primaryAction holds the String the second constructor stored.
					Q2_2.b(primaryAction as String, null, textColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
						null, null, composer, 196608, 0, 131034)
					z.u_2.b(composer, androidx.compose.foundation.layout.c_2.j(baseModifier, spacing))
					composer.Q(-110181527)
					val trailingIcon = secondaryAction as ((Any?, Any?, Any?) -> Any?)?
					trailingIcon?.invoke(rowScope, composer, 6)
					composer.p(false)
					composer.p(true)
				}
			}
		}
		return Unit
	}
}
