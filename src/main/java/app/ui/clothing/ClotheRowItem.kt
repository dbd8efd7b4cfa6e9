/*
 * Draws the row's leading element through l9.d_2.d, passing the click handler and a modifier built
 * from size.
 */
package app.ui.clothing

import Z9.D_2

// Leading item of the row, sized to the item size.
class ClotheRowItem(onClick: oa.a_2, size: Float) : oa.f_2 {
    @JvmField
    val onClick: oa.a_2 = onClick

    @JvmField
    val size: Float = size

    override fun b(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as A.c_2
        val composer = composerArg as O.p_2
        val changed = (changedArg as Number).toInt()
        // This is the opposite of the skip test. Content is drawn unless bits 0x11 of changed
        // equal 16 and composer.x() returns true, in which case only composer.K() runs.
        if ((changed and 17) != 16 || !composer.x()) {
            val modifier: a0.o_2 = androidx.compose.foundation.layout.c_2.j(a0.l_2.b, size)
            l9.d_2.d(onClick, modifier, composer, 48)
        } else {
            composer.K()
        }
        return D_2.a
    }
}
