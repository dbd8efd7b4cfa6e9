package app.outfit

import app.billing.BillingPlan
import app.occasion.OccasionOutfits
import com.android.billingclient.api.Purchase
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit

/**
 * Pairs an occasion with its outfits. In matchPurchasedPlans the plan is null when no productId
 * matches the purchase's first product.
 */
val combineOccasionOutfits: suspend (Occasion, List<Outfit>) -> OccasionOutfits = { occasion, outfits ->
    OccasionOutfits(occasion, outfits)
}

// Pairs each completed purchase with the plan whose product id equals the purchase's first product
val matchPurchasedPlans: suspend (List<Purchase>, List<BillingPlan>) -> List<Pair<Purchase, BillingPlan?>> = { purchases, plans ->
    purchases
        .filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        .map { purchase ->
            Pair(purchase, plans.firstOrNull { it.getProductId() == purchase.products.first() })
        }
}
