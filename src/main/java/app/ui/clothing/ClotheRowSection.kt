/*
 * Adds one ClotheRowItemContent slot for each entry of clothes to the scope it is invoked with.
 * variant decides whether those slots get keys.
 */
package app.ui.clothing

import Z8.A_2
import Z9.D_2
import app.imagepicker.ui.O_2

/**
 * Both variants use clothes.size as the count, so an empty list adds nothing.
 */
class ClotheRowSection(clothes: List<*>, onClotheClick: oa.c_2, itemSize: Float, variant: Int) : oa.c_2 {
    /**
     * A value of 0 gives keyed items built with ClotheRowItemContent variant 3. Any other value
     * gives unkeyed items with ClotheRowItemContent variant 4.
     */
    @JvmField
    val variant: Int = variant

    @JvmField
    val clothes: List<*> = clothes

    @JvmField
    val onClotheClick: oa.c_2 = onClotheClick

    @JvmField
    val itemSize: Float = itemSize

    override fun invoke(scopeArg: Any?): Any? {
        val variant = this.variant
        val scope = scopeArg as A.j
        when (variant) {
            0 -> {
                val keyFactory = O_2(14)
                val clothes = this.clothes
                val size = clothes.size
                // Keys come from c3.v_2 applied to clothes with the keyFactory O_2(14), and
                // content types come from A_2(clothes, 8).
                val key = c3.v_2(10, keyFactory, clothes)
                val contentType = A_2(clothes, 8)
                val itemContent = ClotheRowItemContent(clothes, onClotheClick, itemSize, 3)
                scope.r(size, key, contentType, W.a_2(-632812321, itemContent, true))
                return D_2.a
            }
            else -> {
                // Items without keys.
                val clothes = this.clothes
                val size = clothes.size
                // This branch passes 13 to A_2 where branch 0 passes 8, and it passes null as the
                // key to scope.r.
                val contentType = A_2(clothes, 13)
                val itemContent = ClotheRowItemContent(clothes, onClotheClick, itemSize, 4)
                scope.r(size, null, contentType, W.a_2(-632812321, itemContent, true))
                return D_2.a
            }
        }
    }
}
