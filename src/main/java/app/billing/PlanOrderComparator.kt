/*
 * Orders products by the position of their product id in a reference list, and the list's element
 * type depends on mode.
 */
package app.billing

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.calvoza.telrevel.iap.ProductConfig

class PlanOrderComparator(
    private val order: List<*>,
    private val mode: Int
) : Comparator<Any> {
    // mode: 0=ProductDetails, 1=SkuDetails (order holds ProductConfig), other=BillingPlan (order holds product ids)
    override fun compare(o1: Any, o2: Any): Int {
        // Modes 0 and 1 extract ids for the ProductConfig lookup below. Any other mode returns
        // from inside the when by comparing plain id positions.
        val (key1, key2) = when (mode) {
            0 -> (o1 as ProductDetails).productId to (o2 as ProductDetails).productId
            1 -> (o1 as SkuDetails).sku to (o2 as SkuDetails).sku
            else -> return java.lang.Integer.compare(
                order.indexOf((o1 as BillingPlan).getProductId()),
                order.indexOf((o2 as BillingPlan).getProductId())
            )
        }
        // Ids missing from order rank -1 and sort before all listed ids. Ranks 2 and -1 compare as
        // 1.
        val rank1 = order.indexOfFirst { (it as ProductConfig).productId == key1 }
        val rank2 = order.indexOfFirst { (it as ProductConfig).productId == key2 }
        return java.lang.Integer.compare(rank1, rank2)
    }
}
