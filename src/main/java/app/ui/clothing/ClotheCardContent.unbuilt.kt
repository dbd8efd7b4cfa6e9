/*
 * Draws the body of a clothe card in one of several variants, all through the single method b,
 * which a caller invokes with a receiver, a composer and a number of changed flags. Each variant
 * either calls only composer.K(), or builds the box on the composer, sets its measure policy,
 * locals, key hash and fill modifier, draws its images inside it, and ends with composer.p(true).
 * Variants 0, 1, 2, 4 and the else branch draw the story thumbnail placeholder and then the
 * clothe's thumbnailUri on top of it. Variant 3 draws the clothe's uri and then an ic_photo icon.
 */
package app.ui.clothing

import O.h0_2
import Z9.D_2
import androidx.compose.foundation.layout.FillElement
import com.facebook.internal.y_2
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import x0.H_2
import x0.L_2
import z.z_2

// Card content: a box filling the card with a placeholder image and the clothe's image on top.
class ClotheCardContent(clothe: Clothe?, variant: Int) : oa.f_2 {
    /**
     * Picks the branch of b that runs. Values 0 through 4 each have their own branch. Any other
     * value, negative ones included, falls to the else branch, whose body is the same as branch 1
     * line for line.
     */
    @JvmField
    val variant: Int = variant

    /**
     * May be null. Only variants 0 and 4 read it with ?. so that a null clothe passes through
     * without error. Variants 1, 2, 3 and else use !!, so they throw NullPointerException when
     * clothe is null.
     */
    @JvmField
    val clothe: Clothe? = clothe

    /**
     * The casts throw ClassCastException if receiver is not a z_2, composerArg is not an O.p_2 or
     * changedArg is not a Number. Every branch returns D_2.a, whether it draws or skips.
     */
    override fun b(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The five branches share the same box set-up. They differ only in how they read clothe,
        // in the second argument of the image call, and in whether they draw a placeholder or an
        // icon.
        when (variant) {
            0 -> {
                receiver as z_2
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                // Only bits 0 and 4 of changed are tested. For example, changed = 16 gives 16 and
                // 0x11 = 16, so the skip is taken if composer.x() is true, while changed = 17 or 0
                // never skips.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // The same fillModifier goes to the box through a0.a_2.d and to both image
                    // calls, so the placeholder and the clothe image get the same modifier.
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy: H_2 = z.p_2.e(a0.b_2.w, false)
                    // The hash is read before composer.U() runs, and it is compared with
                    // composer.G() further down to decide whether h3.a_2.n must run.
                    val compositeKeyHash = composer.P_3
                    val localMap: h0_2 = composer.m()
                    val modifier: a0.o_2 = a0.a_2.d(composer, fillModifier)
                    val factory: z0.i_2 = z0.j.b
                    // U() comes first. Then the O_3 flag picks l(factory) when it is true, or d0()
                    // when it is false. The same flag also forces the h3.a_2.n call below.
                    composer.U()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    // The measure policy, the locals and then the modifier are written with the
                    // z0.j setters f, e and d, in that order. All of these happen before any child
                    // image is drawn.
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setCompositeKeyHash: z0.h_2 = z0.j.g
                    // The call runs when O_3 is true or when G() differs from the hash read
                    // earlier. For example, with O_3 false and G() equal to that hash, it is
                    // skipped.
                    if (composer.O_3 || composer.G() != compositeKeyHash) {
                        h3.a_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    O.d_2.T(composer, modifier, z0.j.d)
                    // The placeholder painter is loaded through q9.z_2.p on every pass that does
                    // not skip.
                    val placeholder: m0.b_2 = q9.z_2.p(R.drawable.story_thumbnail_placeholder, composer)
                    val contentScale: L_2 = x0.i_2.a
                    // The placeholder is drawn before the clothe image, with the same fillModifier
                    // and contentScale, so the clothe image comes after it inside the box.
                    y_2.d(placeholder, "", fillModifier, null, contentScale, 0.0f, null, composer, 25008, 104)
                    // The field is read once into a local, so the ?. check and the read of
                    // thumbnailUri use the same value.
                    val clothe = this.clothe
                    // With a null clothe, this call gets null as its first argument instead of
                    // throwing.
                    g4.l_2.a(clothe?.thumbnailUri, null, fillModifier, contentScale, composer, 1573296, 1976)
                    // Every branch ends with p(true), after its images, and starts with U() before
                    // them. Any content added must stay between those two calls.
                    composer.p(true)
                }
                return D_2.a
            }
            1 -> {
                receiver as z_2
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy: H_2 = z.p_2.e(a0.b_2.w, false)
                    val compositeKeyHash = composer.P_3
                    val localMap: h0_2 = composer.m()
                    val modifier: a0.o_2 = a0.a_2.d(composer, fillModifier)
                    val factory: z0.i_2 = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setCompositeKeyHash: z0.h_2 = z0.j.g
                    if (composer.O_3 || composer.G() != compositeKeyHash) {
                        h3.a_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    O.d_2.T(composer, modifier, z0.j.d)
                    val placeholder: m0.b_2 = q9.z_2.p(R.drawable.story_thumbnail_placeholder, composer)
                    val contentScale: L_2 = x0.i_2.a
                    y_2.d(placeholder, "", fillModifier, null, contentScale, 0.0f, null, composer, 25008, 104)
                    // Unlike variant 0, the !! here throws if clothe is null.
                    g4.l_2.a(this.clothe!!.thumbnailUri, null, fillModifier, contentScale, composer, 1573296, 1976)
                    composer.p(true)
                }
                return D_2.a
            }
            2 -> {
                receiver as z_2
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy: H_2 = z.p_2.e(a0.b_2.w, false)
                    val compositeKeyHash = composer.P_3
                    val localMap: h0_2 = composer.m()
                    val modifier: a0.o_2 = a0.a_2.d(composer, fillModifier)
                    val factory: z0.i_2 = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setCompositeKeyHash: z0.h_2 = z0.j.g
                    if (composer.O_3 || composer.G() != compositeKeyHash) {
                        h3.a_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    O.d_2.T(composer, modifier, z0.j.d)
                    val placeholder: m0.b_2 = q9.z_2.p(R.drawable.story_thumbnail_placeholder, composer)
                    val contentScale: L_2 = x0.i_2.a
                    y_2.d(placeholder, "", fillModifier, null, contentScale, 0.0f, null, composer, 25008, 104)
                    // This branch differs from branch 1 only in the second argument, which is ""
                    // here and null there.
                    g4.l_2.a(this.clothe!!.thumbnailUri, "", fillModifier, contentScale, composer, 1573296, 1976)
                    composer.p(true)
                }
                return D_2.a
            }
            3 -> {
                receiver as z_2
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    // baseModifier is used only for the icon, so the icon's modifier does not
                    // start from fillModifier the way the image's does.
                    val baseModifier: a0.l_2 = a0.l_2.b
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy: H_2 = z.p_2.e(a0.b_2.w, false)
                    val compositeKeyHash = composer.P_3
                    val localMap: h0_2 = composer.m()
                    val modifier: a0.o_2 = a0.a_2.d(composer, fillModifier)
                    val factory: z0.i_2 = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setCompositeKeyHash: z0.h_2 = z0.j.g
                    if (composer.O_3 || composer.G() != compositeKeyHash) {
                        h3.a_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    O.d_2.T(composer, modifier, z0.j.d)
                    // boxScope.a aligns the icon with a0.b_2.y, while the box itself is built with
                    // a0.b_2.w.
                    val boxScope: androidx.compose.foundation.layout.b_2 = androidx.compose.foundation.layout.b_2.a
                    // This branch loads clothe.uri rather than thumbnailUri and draws no
                    // placeholder. The icon is drawn after this image.
                    g4.l_2.a(this.clothe!!.uri, "", fillModifier, x0.i_2.a, composer, 1573296, 1976)
                    // Icon aligned inside the box, padded from the top.
                    y_2.d(
                        q9.z_2.p(R.drawable.ic_photo, composer), "",
                        androidx.compose.foundation.layout.a_2.k(boxScope.a(baseModifier, a0.b_2.y), 0.0f, 8.0f, 0.0f, 0.0f, 13),
                        null, null, 0.0f, null, composer, 48, 120
                    )
                    // The box is ended only after both the image and the icon have been drawn.
                    composer.p(true)
                }
                return D_2.a
            }
            4 -> {
                receiver as z_2
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy: H_2 = z.p_2.e(a0.b_2.w, false)
                    val compositeKeyHash = composer.P_3
                    val localMap: h0_2 = composer.m()
                    val modifier: a0.o_2 = a0.a_2.d(composer, fillModifier)
                    val factory: z0.i_2 = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setCompositeKeyHash: z0.h_2 = z0.j.g
                    if (composer.O_3 || composer.G() != compositeKeyHash) {
                        h3.a_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    O.d_2.T(composer, modifier, z0.j.d)
                    val placeholder: m0.b_2 = q9.z_2.p(R.drawable.story_thumbnail_placeholder, composer)
                    val contentScale: L_2 = x0.i_2.a
                    y_2.d(placeholder, "", fillModifier, null, contentScale, 0.0f, null, composer, 25008, 104)
                    val clothe = this.clothe
                    // This branch is identical to branch 0, including the null-safe read of
                    // clothe.
                    g4.l_2.a(clothe?.thumbnailUri, null, fillModifier, contentScale, composer, 1573296, 1976)
                    composer.p(true)
                }
                return D_2.a
            }
            else -> {
                receiver as z_2
                val composer = composerArg as O.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
                    val measurePolicy: H_2 = z.p_2.e(a0.b_2.w, false)
                    val compositeKeyHash = composer.P_3
                    val localMap: h0_2 = composer.m()
                    val modifier: a0.o_2 = a0.a_2.d(composer, fillModifier)
                    val factory: z0.i_2 = z0.j.b
                    composer.U()
                    if (composer.O_3) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    O.d_2.T(composer, measurePolicy, z0.j.f)
                    O.d_2.T(composer, localMap, z0.j.e)
                    val setCompositeKeyHash: z0.h_2 = z0.j.g
                    if (composer.O_3 || composer.G() != compositeKeyHash) {
                        h3.a_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    O.d_2.T(composer, modifier, z0.j.d)
                    val placeholder: m0.b_2 = q9.z_2.p(R.drawable.story_thumbnail_placeholder, composer)
                    val contentScale: L_2 = x0.i_2.a
                    y_2.d(placeholder, "", fillModifier, null, contentScale, 0.0f, null, composer, 25008, 104)
                    // This branch is the same as branch 1, including the !! that throws on a null
                    // clothe.
                    g4.l_2.a(this.clothe!!.thumbnailUri, null, fillModifier, contentScale, composer, 1573296, 1976)
                    composer.p(true)
                }
                return D_2.a
            }
        }
    }
}
