/*
 * Fills a lazy row scope when invoked. It adds a leading ClotheRowItem, then one ClotheItemContent
 * slot for each entry of clothes, and then, only if showTrailingItem is true, a
 * ClotheRowExtraContent item. These are added in that order, so the leading item always comes
 * first and the trailing one last.
 */
package app.ui.clothing

import Z8.A_2
import Z9.D_2
import app.imagepicker.ui.O_2

// Builds the lazy row: a leading item, one item per clothe and an optional trailing item.
class ClotheRowBuilder(
    clothes: List<*>,
    showTrailingItem: Boolean,
    onLeadingClick: oa.a_2,
    itemSize: Float,
    onClotheClick: oa.c_2,
    onClotheAction: oa.c_2,
    trailingIndex: Int,
    trailingState: A0.r_2
) : oa.c_2 {
    @JvmField
    val clothes: List<*> = clothes

    @JvmField
    val showTrailingItem: Boolean = showTrailingItem

    @JvmField
    val onLeadingClick: oa.a_2 = onLeadingClick

    @JvmField
    val itemSize: Float = itemSize

    @JvmField
    val onClotheClick: oa.c_2 = onClotheClick

    @JvmField
    val onClotheAction: oa.c_2 = onClotheAction

    /**
     * trailingIndex and trailingState are read only when showTrailingItem is true. Otherwise they
     * are stored but unused.
     */
    @JvmField
    val trailingIndex: Int = trailingIndex

    @JvmField
    val trailingState: A0.r_2 = trailingState

    override fun invoke(scopeArg: Any?): Any? {
        val scope = scopeArg as A.j
        val onLeadingClick = this.onLeadingClick
        val itemSize = this.itemSize
        val leadingItem = ClotheRowItem(onLeadingClick, itemSize)
        // The leading item is added even when clothes is empty.
        A.j.q(scope, null, W.a_2(1585685334, leadingItem, true), 3)
        val keyFactory = O_2(13)
        val clothes = this.clothes
        val size = clothes.size
        // Keys come from c3.v_2 applied to clothes with the keyFactory O_2(13), and content types
        // come from A_2(clothes, 7).
        val key = c3.v_2(9, keyFactory, clothes)
        val contentType = A_2(clothes, 7)
        val onClotheClick = this.onClotheClick
        val onClotheAction = this.onClotheAction
        val itemContent = ClotheItemContent(clothes, onClotheClick, onClotheAction, itemSize)
        // The count is clothes.size, so an empty list adds no clothe items, and a list of 3 adds
        // three slots between the leading and trailing items.
        scope.r(size, key, contentType, W.a_2(-632812321, itemContent, true))
        if (showTrailingItem) {
            val trailingState = this.trailingState
            val trailingIndex = this.trailingIndex
            // The trailing content gets the same itemSize as the leading and clothe items.
            val trailingContent = ClotheRowExtraContent(trailingIndex, trailingState, itemSize, 3)
            A.j.q(scope, null, W.a_2(-1589499877, trailingContent, true), 3)
        }
        return D_2.a
    }
}
