/*
 * Emits one of nine composable bodies, picked by kind, each time the object is invoked with a
 * composer in p2 and a change mask in p3. Every branch first tests the mask together with
 * composer.x() and calls composer.K() instead of emitting anything when both hold. Layout branches
 * open each node with U(), then apply policy, locals, key hash and modifier through O.d_2.T in a
 * fixed order, emit their children, and close the node with p(true). Click handlers built from
 * onAction are cached through composer.G() and a0, so a new handler object is made only when its
 * inputs change or nothing is stored yet.
 */
package app.editor2

import L.Q2_2
import L.Y2_2
import L.Z2_2
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import banners.ProgressBanner
import buttons.AppButton
import callbacks.ContextCallback
import com.calvoza.telrevel.R
import theme.AppColors
import topbar.TopBarIcons
import tutorial.PortraitTutorialIcons
import upperbody.UpperBodyTutorialIcons
import widgets.LinkText

/**
 * Composable bodies of the portrait screens; [kind] selects which one is emitted.
 */
class PortraitContent(
    val onAction: () -> Unit,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Every branch casts p2 to O.p_2 and p3 to Number, so any other argument types throw
     * ClassCastException before anything is emitted. kind is read once and exactly one branch
     * runs; any value other than 0 through 7, negatives included, reaches the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                // 0x11 is 17, so the masked value equals 16 only when bit 4 is set and bit 0 is
                // clear. For changed = 16 or 18 the result is 16, and the K path runs if x() also
                // returns true. For changed = 0 or 17 the else path always runs. Every branch
                // below opens with this same test.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // This Q call with its fixed integer and the p(false) after the handler
                    // bracket the cached-handler block.
                    composer.Q(-1911727355)
                    val changedAction = composer.f(onAction)
                    var remembered = composer.G()
                    // A new IndexedCallback is built and stored with a0 only if f reports true for
                    // onAction or G returned the O.l_2.a object. Otherwise the object G returned
                    // is reused, so the handler object changes only when one of those two
                    // conditions holds.
                    if (changedAction || remembered === O.l_2.a) {
                        remembered = IndexedCallback(onAction, 0)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // AppButton gets the cached handler and a modifier from a_2.b applied to
                    // a0.l_2.b with 0.8f.
                    AppButton(onClick, androidx.compose.foundation.layout.a_2.b(a0.l_2.b, 0.8f), composer, 48)
                }
            }

            1 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // modifier is the base for both the outer node and the icon button's
                    // box-scoped modifier at the end of this branch.
                    val modifier = a0.l_2.b
                    // Outer box node
                    val boxPolicy = z.p_2.e(a0.b_2.w, false)
                    // The key hash, the locals from m() and the modifier from a0.a_2.d are all
                    // read before U() and applied only after the node is opened; the inner column
                    // repeats this sequence with its own values.
                    val boxKeyHash = composer.P_3
                    val boxLocals = composer.m()
                    val boxModifier = a0.a_2.d(composer, modifier)
                    val constructor = z0.j.b
                    composer.U()
                    // When O_3 is true the node is created with l(constructor); otherwise d0() is
                    // called. The same constructor object, z0.j.b, serves both nodes in this
                    // branch.
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    // The setters z0.j.f, e, g and d are kept in locals so the inner column can
                    // reuse them. Every node in this file applies them in the order policy,
                    // locals, key hash, modifier.
                    val setPolicy = z0.j.f
                    O.d_2.T(composer, boxPolicy, setPolicy)
                    val setLocals = z0.j.e
                    O.d_2.T(composer, boxLocals, setLocals)
                    val setKeyHash = z0.j.g
                    // h3.a_2.n runs only when O_3 is true or G's value differs from the hash read
                    // from P_3, so an unchanged key hash is not written again.
                    if (composer.O_3 || composer.G() != boxKeyHash) {
                        h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, boxModifier, setModifier)
                    // boxScope is read once the outer node is set up, but it is used only at the
                    // end, to build the icon button's modifier after the column has been closed.
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // This single FillElement is shared by the column modifier and by the title,
                    // description and link, so all of them follow the same width rule.
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    // Inner column node
                    val columnModifier = androidx.compose.foundation.layout.a_2.g(fillMaxWidth, 16f)
                    // The column policy takes z.k.c and a0.b_2.J. The kind 3 and kind 5 columns
                    // use the same pair, while kind 6 uses a0.b_2.I.
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.J, composer, 48)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnComposed = a0.a_2.d(composer, columnModifier)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, columnPolicy, setPolicy)
                    O.d_2.T(composer, columnLocals, setLocals)
                    if (composer.O_3 || composer.G() != columnKeyHash) {
                        h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    O.d_2.T(composer, columnComposed, setModifier)
                    // The placeholder drawable is loaded with q9.z_2.p and passed to
                    // com.facebook.internal.y_2.d, with the remaining optional arguments set to
                    // null or 0f.
                    com.facebook.internal.y_2.d(
                        q9.z_2.p(R.drawable.ic_person_placeholder, composer),
                        null, null, null, null, 0f, null, composer, 48, 124
                    )
                    val title = app.clothe.Z_2.r(R.string.portrait_empty_title, composer)
                    val typographyLocal = Z2_2.a
                    // Both text styles come from the same Y2_2 object read through Z2_2.a: its h
                    // field styles the title and its k field styles the description.
                    val titleStyle = (composer.k(typographyLocal) as Y2_2).h
                    Q2_2.b(
                        title, fillMaxWidth, AppColors.primaryText, 0L, null, null, null, 0L, null, R0.f_2(3), 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 432, 0, 65016
                    )
                    // D5.d_2.m is called with 16, 24 and 12 in turn, placed between the title, the
                    // description, the link and the end of the column.
                    D5.d_2.m(16, composer, 6)
                    val description = app.clothe.Z_2.r(R.string.portrait_empty_desc, composer)
                    val descriptionStyle = (composer.k(typographyLocal) as Y2_2).k
                    Q2_2.b(
                        description, fillMaxWidth, AppColors.secondaryText, 0L, null, null, null, 0L, null,
                        R0.f_2(3), 0L, 0, false, 0, 0, null, descriptionStyle, composer, 432, 0, 65016
                    )
                    D5.d_2.m(24, composer, 6)
                    // The Context is read from a composition local and cast. It is one of the two
                    // inputs that decide whether ContextCallback is rebuilt.
                    val localContext = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                    val buttonText = app.clothe.Z_2.r(R.string.portrait_upload_btn, composer)
                    composer.Q(529627951)
                    // Kotlin's or on Booleans does not short-circuit, so f(onAction) and
                    // h(localContext) are both called on every pass, even when the first returns
                    // true. A change in either input, or the O.l_2.a object from G, rebuilds the
                    // handler.
                    val changedInputs = composer.f(onAction) or composer.h(localContext)
                    var remembered = composer.G()
                    if (changedInputs || remembered === O.l_2.a) {
                        // ContextCallback receives 12, onAction and the Context, in that order.
                        remembered = ContextCallback(12, onAction, localContext)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // Only this LinkText passes 58f and a null icon; the kind 3 and kind 5 links
                    // pass 0f together with an icon.
                    LinkText(buttonText, onClick, fillMaxWidth, null, null, null, false, 58f, composer, 12583296, 120)
                    D5.d_2.m(12, composer, 6)
                    // This p(true) follows the column's last child. The icon button below is
                    // emitted after it with the box-scoped modifier, and the second p(true)
                    // follows the icon button.
                    composer.p(true)
                    // The icon button receives onAction directly rather than a cached wrapper, and
                    // its content is PortraitContentIcons.iconButtonContent.
                    L.z0_2.f(
                        onAction, boxScope.a(modifier, a0.b_2.y), false, null, null,
                        PortraitContentIcons.iconButtonContent, composer, 196608, 28
                    )
                    composer.p(true)
                }
            }

            2 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // This branch emits nothing of its own: onAction and the composer go straight
                    // to com.facebook.appevents.g_2.c, with null as the second argument and 0 as
                    // the last.
                    com.facebook.appevents.g_2.c(onAction, null, composer, 0)
                }
            }

            3 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The kind 5 branch builds the same two colors the same way, so editing only
                    // one of the pairs makes the two branches differ.
                    val gradientColors = arrayOf(
                        h0.w_2(h0.r_2.c(4279458398L)),
                        h0.w_2(h0.r_2.c(4279574060L))
                    )
                    // The brush from com.facebook.e_2.E, built from the spread color array, is
                    // combined with fillMaxWidth by androidx.compose.foundation.a_2.a to form the
                    // column modifier.
                    val columnModifier = androidx.compose.foundation.a_2.a(
                        fillMaxWidth,
                        com.facebook.e_2.E(aa.p_2.f(*gradientColors), 0f, 0f, 14), null, 6
                    )
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.J, composer, 48)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnComposed = a0.a_2.d(composer, columnModifier)
                    val constructor = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    // This node reads its setters straight from z0.j instead of from locals, but
                    // keeps the same order as the kind 1 branch.
                    O.d_2.T(composer, columnPolicy, z0.j.f)
                    O.d_2.T(composer, columnLocals, z0.j.e)
                    val setKeyHash = z0.j.g
                    if (composer.O_3 || composer.G() != columnKeyHash) {
                        h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    O.d_2.T(composer, columnComposed, z0.j.d)
                    // outerSpacing (32f) feeds the first spacer, the title's a_2.i argument and
                    // the spacer after the description, so a single edit moves all three.
                    val outerSpacing = 32f
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, outerSpacing))
                    val title = app.clothe.Z_2.r(R.string.portrait_tutorial_title, composer)
                    val typographyLocal = Z2_2.a
                    val titleStyle = (composer.k(typographyLocal) as Y2_2).h
                    Q2_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.i(modifier, outerSpacing, 0f, 2).l(fillMaxWidth),
                        AppColors.primaryText, com.bumptech.glide.d_2.n(20), null, L0.y_2.z, null, 0L, null,
                        R0.f_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 200112, 0, 64976
                    )
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                    val description = app.clothe.Z_2.r(R.string.portrait_tutorial_desc, composer)
                    val descriptionStyle = (composer.k(typographyLocal) as Y2_2).k
                    // innerSpacing (20f) is shared by the description's a_2.i argument and the
                    // last spacer in the column.
                    val innerSpacing = 20f
                    Q2_2.b(
                        description, androidx.compose.foundation.layout.a_2.i(fillMaxWidth, innerSpacing, 0f, 2),
                        AppColors.secondaryText, com.bumptech.glide.d_2.n(14), null, null, null, 0L, null,
                        R0.f_2(3), 0L, 0, false, 0, 0, null, descriptionStyle, composer, 3504, 0, 65008
                    )
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, outerSpacing))
                    com.facebook.internal.y_2.d(
                        q9.z_2.p(R.drawable.ic_camera_selfie, composer),
                        null, null, null, null, 0f, null, composer, 48, 124
                    )
                    // Between the picture and the button, D5.d_2.m is called with 32 instead of
                    // adding another z.u_2.b spacer.
                    D5.d_2.m(32, composer, 6)
                    val buttonText = app.clothe.Z_2.r(R.string.portrait_tutorial_camera, composer)
                    val buttonModifier = androidx.compose.foundation.layout.a_2.i(modifier, 16f, 0f, 2).l(fillMaxWidth)
                    // Each cached-handler block uses its own Q integer: -1911727355 for kind 0,
                    // 529627951 for kind 1, 1140946796 here and 1181000614 for kind 5.
                    composer.Q(1140946796)
                    val changedAction = composer.f(onAction)
                    var remembered = composer.G()
                    if (changedAction || remembered === O.l_2.a) {
                        // The number passed here is 20; kind 0 passes 0 and kind 5 passes 28. This
                        // number is the only difference between the three IndexedCallback
                        // constructions.
                        remembered = IndexedCallback(onAction, 20)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    // The trailing 3456 and 240 match the kind 5 call exactly; only the icon
                    // differs.
                    LinkText(
                        buttonText, onClick, buttonModifier, PortraitTutorialIcons.buttonIcon, null, null, false, 0f,
                        composer, 3456, 240
                    )
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, innerSpacing))
                    composer.p(true)
                }
            }

            4 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    val horizontalPadding = 16f
                    // horizontalPadding (16f) fills the first and third slots, with 80f second and
                    // 0f fourth, and the result is then combined with c_2.a through l.
                    val bannerModifier = androidx.compose.foundation.layout.a_2
                        .k(modifier, horizontalPadding, 80f, horizontalPadding, 0f, 8)
                        .l(androidx.compose.foundation.layout.c_2.a)
                    // ProgressBanner receives onAction itself, not a cached wrapper.
                    ProgressBanner(onAction, bannerModifier, composer, 0)
                }
            }

            // This branch repeats kind 3 step for step. It differs only in its string and drawable
            // resources, the Q integer, the IndexedCallback number and the button icon, so a
            // layout change made in one branch is not picked up by the other.
            5 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val gradientColors = arrayOf(
                        h0.w_2(h0.r_2.c(4279458398L)),
                        h0.w_2(h0.r_2.c(4279574060L))
                    )
                    val columnModifier = androidx.compose.foundation.a_2.a(
                        fillMaxWidth,
                        com.facebook.e_2.E(aa.p_2.f(*gradientColors), 0f, 0f, 14), null, 6
                    )
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.J, composer, 48)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnComposed = a0.a_2.d(composer, columnModifier)
                    val constructor = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, columnPolicy, z0.j.f)
                    O.d_2.T(composer, columnLocals, z0.j.e)
                    val setKeyHash = z0.j.g
                    if (composer.O_3 || composer.G() != columnKeyHash) {
                        h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    O.d_2.T(composer, columnComposed, z0.j.d)
                    val outerSpacing = 32f
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, outerSpacing))
                    val title = app.clothe.Z_2.r(R.string.upper_portrait_tutorial_title, composer)
                    val typographyLocal = Z2_2.a
                    val titleStyle = (composer.k(typographyLocal) as Y2_2).h
                    Q2_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.i(modifier, outerSpacing, 0f, 2).l(fillMaxWidth),
                        AppColors.primaryText, com.bumptech.glide.d_2.n(20), null, L0.y_2.z, null, 0L, null,
                        R0.f_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 200112, 0, 64976
                    )
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                    val description = app.clothe.Z_2.r(R.string.upper_portrait_tutorial_desc, composer)
                    val descriptionStyle = (composer.k(typographyLocal) as Y2_2).k
                    val innerSpacing = 20f
                    Q2_2.b(
                        description, androidx.compose.foundation.layout.a_2.i(fillMaxWidth, innerSpacing, 0f, 2),
                        AppColors.secondaryText, com.bumptech.glide.d_2.n(14), null, null, null, 0L, null,
                        R0.f_2(3), 0L, 0, false, 0, 0, null, descriptionStyle, composer, 3504, 0, 65008
                    )
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, outerSpacing))
                    com.facebook.internal.y_2.d(
                        q9.z_2.p(R.drawable.ic_camera_body, composer),
                        null, null, null, null, 0f, null, composer, 48, 124
                    )
                    D5.d_2.m(32, composer, 6)
                    val buttonText = app.clothe.Z_2.r(R.string.upper_portrait_tutorial_camera, composer)
                    val buttonModifier = androidx.compose.foundation.layout.a_2.i(modifier, 16f, 0f, 2).l(fillMaxWidth)
                    composer.Q(1181000614)
                    val changedAction = composer.f(onAction)
                    var remembered = composer.G()
                    if (changedAction || remembered === O.l_2.a) {
                        remembered = IndexedCallback(onAction, 28)
                        composer.a0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    LinkText(
                        buttonText, onClick, buttonModifier, UpperBodyTutorialIcons.buttonIcon, null, null, false, 0f,
                        composer, 3456, 240
                    )
                    z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, innerSpacing))
                    composer.p(true)
                }
            }

            6 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val modifier = a0.l_2.b
                    // Outer column node
                    val columnModifier = androidx.compose.foundation.layout.a_2.g(modifier, 16f)
                    // Unlike the other columns in this file, this one uses a0.b_2.I and passes 0
                    // instead of 48.
                    val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
                    val columnKeyHash = composer.P_3
                    val columnLocals = composer.m()
                    val columnComposed = a0.a_2.d(composer, columnModifier)
                    val constructor = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setPolicy = z0.j.f
                    O.d_2.T(composer, columnPolicy, setPolicy)
                    val setLocals = z0.j.e
                    O.d_2.T(composer, columnLocals, setLocals)
                    val setKeyHash = z0.j.g
                    if (composer.O_3 || composer.G() != columnKeyHash) {
                        h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = z0.j.d
                    O.d_2.T(composer, columnComposed, setModifier)
                    // Title row node
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    // The row is the second node opened in this branch and reuses the column's
                    // constructor and setter locals.
                    val rowPolicy = z.i0_2.b(z.k.a, a0.b_2.G, composer, 48)
                    val rowKeyHash = composer.P_3
                    val rowLocals = composer.m()
                    val rowComposed = a0.a_2.d(composer, fillMaxWidth)
                    composer.U()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, rowPolicy, setPolicy)
                    O.d_2.T(composer, rowLocals, setLocals)
                    if (composer.O_3 || composer.G() != rowKeyHash) {
                        h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    O.d_2.T(composer, rowComposed, setModifier)
                    // rowScope.a(modifier, true) supplies the title's modifier inside the row, and
                    // the icon button follows the title in that same row.
                    val rowScope = z.l0_2.a
                    val title = app.clothe.Z_2.r(R.string.editor_warning_title, composer)
                    val typographyLocal = Z2_2.a
                    val titleStyle = (composer.k(typographyLocal) as Y2_2).e
                    Q2_2.b(
                        title, rowScope.a(modifier, true), AppColors.primaryText, com.bumptech.glide.d_2.n(16), null,
                        L0.y_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 200064, 0,
                        65488
                    )
                    // The icon button takes onAction directly with q9.b_2.a as content and 30 as
                    // its last integer; the kind 1 button passes a modifier and 28.
                    L.z0_2.f(onAction, null, false, null, null, q9.b_2.a, composer, 196608, 30)
                    // This p(true) closes the row, so the description below belongs to the outer
                    // column, which the final p(true) closes.
                    composer.p(true)
                    val description = app.clothe.Z_2.r(R.string.editor_warning_desc, composer)
                    val descriptionStyle = (composer.k(typographyLocal) as Y2_2).k
                    Q2_2.b(
                        description, androidx.compose.foundation.layout.a_2.k(modifier, 0f, 8f, 0f, 0f, 13),
                        AppColors.secondaryText, 0L, null, null, null, 0L, null, R0.f_2(5), 0L, 0, false, 0, 0, null,
                        descriptionStyle, composer, 432, 0, 65016
                    )
                    composer.p(true)
                }
            }

            7 -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // This is the same icon button call as in kind 6, but with q9.e_2.c as its
                    // content and no surrounding layout.
                    L.z0_2.f(onAction, null, false, null, null, q9.e_2.c, composer, 196608, 30)
                }
            }

            else -> {
                val composer = p2 as O.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The else branch calls L.z0_2.j rather than f, with TopBarIcons.iconContent
                    // as the tenth argument and every other optional argument null or false.
                    L.z0_2.j(
                        onAction, null, false, null, null, null, null, null, null, TopBarIcons.iconContent,
                        composer, 805306368, 510
                    )
                }
            }
        }
    }
}
