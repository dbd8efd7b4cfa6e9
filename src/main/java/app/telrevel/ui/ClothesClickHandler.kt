/*
 * Wraps a click callback so wardrobe screens can send any item to one handler, with an integer
 * kind picking the cast and the analytics event that follows. Kinds 0 to 3 expect a Clothe and log
 * an event keyed by its id. Any other kind expects a BillingPlan and only forwards it.
 */
package app.telrevel.ui

import com.calvoza.telrevel.data.model.Clothe
import app.billing.BillingPlan

// Forwards the click to the callback and, for clothes, logs the matching analytics event.
class ClothesClickHandler(
    private val kind: Int,
    private val onClick: (Any) -> Unit
): (Any) -> Unit {

    /**
     * If the kind and the item type do not match, a ClassCastException is thrown before the
     * callback runs.
     */
    override fun invoke(item: Any) {
        when (kind) {
            0 -> {
                val clothe = item as Clothe
                onClick(clothe)
                // The event is logged after onClick, so an exception from the callback skips it.
                CostumeItem.logEvent(
                    "WARDROBE_OUR_CLOTHES_CLICK_ITEM",
                    mapOf(Pair("item_name", clothe.id))
                )
            }

            1 -> {
                val clothe = item as Clothe
                onClick(clothe)
                CostumeItem.logEvent(
                    "WARDROBE_YOUR_CLOTHES_CLICK_ITEM",
                    mapOf(Pair("item_name", clothe.id))
                )
            }

            2 -> {
                val clothe = item as Clothe
                onClick(clothe)
                CostumeItem.logEvent(
                    "WARDROBE_YOUR_CLOTHES_CLICK_DELETE_ITEM",
                    mapOf(Pair("item_name", clothe.id))
                )
            }

            3 -> {
                val clothe = item as Clothe
                onClick(clothe)
                CostumeItem.logEvent(
                    "WARDROBE_YOUR_CLOTHES_CLICK_EDIT_ITEM",
                    mapOf(Pair("item_name", clothe.id))
                )
            }

            else -> {
                val clothe = item as BillingPlan
                onClick(clothe)
            }
        }
    }
}
