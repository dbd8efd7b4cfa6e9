/*
 * Draws the text of one of two tabs, colored AppColors.highlight when selectedTab holds the index
 * that branch checks and AppColors.muted otherwise. Tab 0 uses one string resource with padding
 * built before the call. Any other tab value takes the second branch, uses a different string, and
 * is highlighted only when selectedTab is 1.
 */
package app.clothes

import H0.E_2
import L.Q2_2
import L.Y2_2
import L.Z2_2
import Z9.D_2
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import app.theme.AppColors
import app.clothe.Z_2

class TabLabel(
    @JvmField val selectedTab: ParcelableSnapshotMutableIntState,
    @JvmField val tab: Int,
) : oa.f_2 {

    override fun b(scope: Any?, composerObject: Any?, changed: Any?): Any? {
        when (tab) {
            0 -> {
                val composer = composerObject as O.p_2
                val flags = (changed as Number).toInt()
                // When flags masked with 0x11 equal 16 and composer.x() is true, only composer.K()
                // runs.
                if ((flags and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val text = Z_2.r(2131952719, composer)
                    val padding = androidx.compose.foundation.layout.a_2.g(a0.l_2.b, 8f)
                    val style: E_2 = (composer.k(Z2_2.a) as Y2_2).k
                    val fontSize = com.bumptech.glide.d_2.n(14)
                    val weight: L0.y_2 = L0.y_2.z
                    Q2_2.b(text, padding, if (selectedTab.j() == 0) AppColors.highlight else AppColors.muted, fontSize, null, weight, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 199728, 0, 65488)
                }
                return D_2.a
            }
            else -> {
                val composer = composerObject as O.p_2
                val flags = (changed as Number).toInt()
                if ((flags and 0x11) == 16 && composer.x()) {
                    composer.K()
                } else {
                    val text = Z_2.r(2131952720, composer)
                    val style: E_2 = (composer.k(Z2_2.a) as Y2_2).k
                    val fontSize = com.bumptech.glide.d_2.n(14)
                    val weight: L0.y_2 = L0.y_2.z
                    // The index compared is fixed at 1, so with selectedTab at 1 this branch is
                    // highlighted while tab 0 is muted, and at 0 the reverse holds.
                    val color = if (selectedTab.j() == 1) AppColors.highlight else AppColors.muted
                    Q2_2.b(text, androidx.compose.foundation.layout.a_2.g(a0.l_2.b, 8f), color, fontSize, null, weight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 199728, 0, 65488)
                }
                return D_2.a
            }
        }
    }
}
