/*
 * On a click, plays a long-press haptic on the view, then marks the item captured at construction
 * as selected and sets the selected flag, in that order.
 */
package app.editor2

import androidx.compose.runtime.MutableState
import haptics.Haptics
import haptics.ViewHaptics

class SelectItemHandler(
    val haptics: Haptics,
    val item: ClotheItem2,
    val selectedItem: MutableState<ClotheItem2?>,
    val itemSelected: MutableState<Boolean>,
) : Function1<ClotheItem2, Unit> {

    /**
     * The stored item becomes the selection, not the argument. Haptics must be a ViewHaptics or
     * the cast throws ClassCastException.
     */
    override fun invoke(clicked: ClotheItem2) {
        // 0 is HapticFeedbackConstants.LONG_PRESS
        (haptics as ViewHaptics)
        .view
        .performHapticFeedback(0)

        this.selectedItem.value = item

        itemSelected.value = true
    }
}
