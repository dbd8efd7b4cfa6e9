/*
 * Draws one of nine composable bodies chosen by kind, each fed by the single captured value, which
 * the branch casts to the type it needs. Every branch casts p2 to O.p_2 and passes it to the calls
 * it makes, and p1 is never read. Kinds 1 to 3, 6 to 8 and the else branch read p3 as flags and
 * may call K() instead of drawing. Kinds 1, 2, 5 and 6 keep a handler object between calls through
 * G() and a0(), keyed on the captured object. A captured value of the wrong type for its kind
 * throws ClassCastException at the cast.
 */
package app.imagepicker.ui

import L.Q2_2
import L.Y2_2
import L.Z2_2
import L.r2_2

import O.T0_2

import A9.AppColors

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState

import imagepicker.PickerScreenState
import app.media.SnapAsset
import k9.StringResourceResolver
import app.clothe.DisclaimerViewModel
import pelneno.TopBarActions
import paywall.UsageInfo
import app.spotlight.MenuItem

import kotlin.reflect.KFunction0

/**
 * captured is typed Any? because each kind expects its own type: 0 a SnapAsset, 1 an O.b0_2, 2 a
 * PickerScreenState, 3 an Int, 4 a ParcelableSnapshotMutableFloatState, 5 a DisclaimerViewModel, 6
 * TopBarActions, 7 UsageInfo, 8 a String, and any other kind a MenuItem.
 */
class ComposeContentLambda(
    val captured: Any?,
    val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as O.p_2
                // The thumbnail is always requested at LARGE, and the painter comes from
                // StringResourceResolver.rememberPainter for the captured asset.
                val size = ThumbnailSize.LARGE
                val painter = StringResourceResolver.rememberPainter(captured as SnapAsset, size, composer)
                val contentScale = x0.i_2.c
                com.facebook.internal.y_2.d(
                    painter, "",
                    androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, h0.w_2.c, h0.r_2.a),
                    null, contentScale, 0.0f, null, composer, 25008, 104
                )
            }
            1 -> {
                val composer = p2 as O.p_2
                // Worked check for the test below: changed = 16 gives 16 and 0x11 = 16, so the
                // branch skips when x() is true. Changed = 17 gives 17 and changed = 0 gives 0, so
                // both always draw.
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-1273098580)
                    val state = captured as O.b0_2
                    val invalid = composer.f(state)
                    var remembered = composer.G()
                    // A new handler is built with Z8.f_2(state, 12) and stored through a0 only
                    // when f(state) is true or G() returns O.l_2.a. Otherwise the object read from
                    // G() is reused, so the cast below relies on what was stored on an earlier
                    // call.
                    if (invalid || remembered === O.l_2.a) {
                        remembered = Z8.f_2(state, 12)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    r2_2.b(onClick, null, false, F.e_2.a(20), 0L, 0L, 0.0f, null, null, A0_2.b, composer, 0, 1014)
                }
            }
            2 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(-975366694)
                    // Uses the same caching scheme as kind 1, but it is keyed with h(screenState)
                    // instead of f, and the handler is built by d9.b_2(screenState, 1).
                    val screenState = captured as PickerScreenState
                    val invalid = composer.h(screenState)
                    var remembered = composer.G()
                    if (invalid || remembered === O.l_2.a) {
                        remembered = d9.b_2(screenState, 1)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // The empty-state content receives the cached onClick and a modifier from
                    // a_2.k with 100f as its third argument.
                    PickerEmptyState.Content(
                        onClick,
                        androidx.compose.foundation.layout.a_2.k(a0.l_2.b, 0.0f, 100f, 0.0f, 0.0f, 13),
                        composer,
                        48
                    )
                }
            }
            3 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The captured Int is turned into text by Z_2.r and drawn at size n(14) in
                    // AppColors.textPrimary.
                    val title = app.clothe.Z_2.r(captured as Int, composer)
                    val fontSize = com.bumptech.glide.d_2.n(14)
                    Q2_2.b(
                        title, null, AppColors.textPrimary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3456, 0, 131058
                    )
                }
            }
            4 -> {
                val composer = p2 as O.p_2
                // There is no flags check in this branch. The value read by j() from the captured
                // float state is passed on every call, with a modifier built from 4f.
                com.facebook.appevents.i_2.n(
                    (captured as ParcelableSnapshotMutableFloatState).j(),
                    androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 4f),
                    composer,
                    48
                )
            }
            5 -> {
                val composer = p2 as O.p_2
                composer.Q(-912821527)
                val viewModel = captured as DisclaimerViewModel
                val invalid = composer.h(viewModel)
                var remembered = composer.G()
                if (invalid || remembered === O.l_2.a) {
                    // The bound reference to onDisclaimerDismiss is stored only when h(viewModel)
                    // is true or G() returns O.l_2.a. A later call with the same view model reuses
                    // the stored reference, which is why it is cast to KFunction0 below.
                    val reference = viewModel::onDisclaimerDismiss
                    composer.a0(reference)
                    remembered = reference
                }
                val onDismiss = remembered as KFunction0<Unit>
                composer.p(false)
                com.bumptech.glide.d_2.f(0, 1, composer, null, onDismiss)
            }
            6 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    composer.Q(275644725)
                    val actions = captured as TopBarActions
                    val invalid = composer.h(actions)
                    var remembered = composer.G()
                    // Uses the same caching scheme, keyed with h(actions). r9.d_2(actions, 0)
                    // builds the handler, and L.z0_2.f receives it along with r9.b_2.c.
                    if (invalid || remembered === O.l_2.a) {
                        remembered = r9.d_2(actions, 0)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    L.z0_2.f(onClick, null, false, null, null, r9.b_2.c, composer, 196608, 30)
                }
            }
            7 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // Kind 7 lays out two nested nodes by hand. The first is a column built on
                    // FillElement c_2.c and aligned by a0.b_2.J. Inside it comes a box holding the
                    // usage title, and the D5 call and the caption follow the box.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    val horizontalAlignment = a0.b_2.J
                    val columnMeasurePolicy = z.w_2.a(z.k.c, horizontalAlignment, composer, 48)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnModifier = a0.a_2.d(composer, fillMaxSize)
                    val constructor = z0.j.b
                    composer.U()
                    // Both nodes take the same branch before any setter runs: l(constructor) when
                    // O_3 is true, and d0() otherwise.
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = z0.j.f
                    // Setters run in a fixed order for each node: measure policy, locals, key
                    // hash, then modifier. The box repeats the column's order with its own values.
                    O.d_2.T(composer, columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = z0.j.e
                    O.d_2.T(composer, columnLocals, setLocals)
                    val setKeyHash = z0.j.g
                    // The key hash is written only when O_3 is true or G() differs from the hash
                    // read earlier. For example, an equal hash on a pass with O_3 false skips the
                    // write.
                    if (composer.O_3 || composer.G() != columnKeyHash) {
                        h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, columnModifier, setModifier)
                    val boxModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 44f),
                        h0.w_2.b(h0.w_2.c, 0.05f),
                        h0.r_2.a
                    )
                    // The box's policy comes from z.p_2.e(a0.b_2.A, false). Its modifier, built
                    // above, carries 44f and a value derived from h0.w_2.c with 0.05f.
                    val boxMeasurePolicy = z.p_2.e(a0.b_2.A, false)
                    val boxKeyHash = composer.P_3
                    val boxLocals = composer.m()
                    val boxMaterialized = a0.a_2.d(composer, boxModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, boxMeasurePolicy, setMeasurePolicy)
                    O.d_2.T(composer, boxLocals, setLocals)
                    if (composer.O_3 || composer.G() != boxKeyHash) {
                        h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    O.d_2.T(composer, boxMaterialized, setModifier)
                    val usage = captured as UsageInfo
                    val title: String
                    // When isUnlimited is true, a fixed string is chosen. Otherwise
                    // usage.remaining is the only format argument, so remaining 3 is passed as
                    // arrayOf(3). Each branch has its own Q key and is closed by p(false).
                    if (usage.isUnlimited) {
                        composer.Q(134761986)
                        title = app.clothe.Z_2.r(2131952547, composer)
                        composer.p(false)
                    } else {
                        composer.Q(134875446)
                        title = app.clothe.Z_2.s(2131952543, arrayOf<Any?>(usage.remaining), composer)
                        composer.p(false)
                    }
                    // Both texts take their styles from the same Z2_2.a lookup: k for the title
                    // and l for the caption.
                    val typography: T0_2 = Z2_2.a
                    val titleStyle = (composer.k(typography) as Y2_2).k
                    Q2_2.b(
                        title, null, 0L, com.bumptech.glide.d_2.n(14), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 3072, 0, 65526
                    )
                    // Order matters here. The title is emitted between the box's U() and this
                    // p(true), while the D5 call and the caption come after it and before the
                    // final p(true), which matches the column's U().
                    composer.p(true)
                    D5.d_2.m(10, composer, 6)
                    val caption = app.clothe.Z_2.r(2131952561, composer)
                    val captionStyle = (composer.k(typography) as Y2_2).l
                    val captionSize = com.bumptech.glide.d_2.n(10)
                    // The caption uses AppColors.textSecondary at size n(10), smaller than the
                    // title's n(14).
                    Q2_2.b(
                        caption, null, AppColors.textSecondary, captionSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, captionStyle, composer, 3456, 0, 65522
                    )
                    composer.p(true)
                }
            }
            8 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The captured String is drawn as-is with the m style from Z2_2.a, and 0L is
                    // passed for color and size.
                    val labelStyle = (composer.k(Z2_2.a) as Y2_2).m
                    Q2_2.b(
                        captured as String, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composer, 0, 0, 65534
                    )
                }
            }
            else -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The MenuItem's titleRes is resolved through Z_2.r and drawn in
                    // AppColors.textPrimary, with 0L passed for size.
                    Q2_2.b(
                        app.clothe.Z_2.r((captured as MenuItem).titleRes, composer), null, AppColors.textPrimary, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066
                    )
                }
            }
        }
    }
}
