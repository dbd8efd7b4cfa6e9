/*
 * Fills the paywall's plan list. It reads the product ids to show from remote config and makes
 * sure the billing client has product details. It then keeps only the plans with those ids, orders
 * them, and picks the default, promoted and selected plans. No configured ids or an empty plan
 * list emit APIError.
 */
package paywall

import app.billing.PlanOrderComparator
import kotlinx.coroutines.flow.first

internal suspend inline fun PaywallViewModel.loadProducts() {
    loadingState.emit(ContentState.ShowLoading)
    // Ids come from the shown home sections, ordered by ProductConfigComparator, with null or
    // empty ids dropped.
    val productIds = remoteConfig.getHomeSections().orEmpty()
        .filter { it.show }
        .sortedWith(ProductConfigComparator())
        .map { it.productId.orEmpty() }
        .filter { it.isNotEmpty() }
    if (productIds.isEmpty()) {
        loadingState.emit(ContentState.HideLoading)
        loadingState.emit(ContentState.APIError)
        return
    }
    if (!billingLifecycle.isReady()) {
        if (billingLifecycle.startConnection()) {
            billingLifecycle.queryProductDetails()
        } else {
            loadingState.emit(ContentState.HideLoading)
            loadingState.emit(ContentState.APIError)
        }
    }
    val billingPlans = billingLifecycle.billingPlans.first()
    // A null list is not treated as an error, and the state then gets null for all plans and an
    // empty plan list.
    if (billingPlans != null && billingPlans.isEmpty()) {
        loadingState.emit(ContentState.APIError)
    } else {
        val sortedBillingPlans =
            billingPlans?.filter { it.getProductId() in productIds }?.sortedWith(PlanOrderComparator(productIds, 2))
        // Prefer the plan flagged as the open-app popup, otherwise the first one
        val defaultPlan = sortedBillingPlans?.firstOrNull { it.productConfig?.isOpenAppPopup == true }
            ?: sortedBillingPlans?.firstOrNull()
        // In POPUP or FORCE_PRO mode the promoted plan is the default plan; otherwise it is the
        // first sorted plan.
        val promotedBillingPlans =
            if (uiState.value.screenMode == ClothAlternateCoroutine.POPUP || uiState.value.screenMode == ClothAlternateCoroutine.FORCE_PRO) defaultPlan
            else sortedBillingPlans?.firstOrNull()
        val showToggle = remoteConfig.getOnboardingPlanConfig()?.showToggle == true && defaultPlan?.isInApp == true
        // Retries until compareAndSet succeeds, so a concurrent update to uiState is not
        // overwritten.
        do {
            val oldValue = uiState.value
            val newValue = oldValue.copy(
                allBillingPlans = billingPlans,
                billingPlans = sortedBillingPlans.orEmpty(),
                promotedBillingPlan = promotedBillingPlans,
                selectedBillingPlan = defaultPlan,
                toggleFreeTrialEnabled = showToggle
            )
        } while (!uiState.compareAndSet(oldValue, newValue))
    }
    loadingState.emit(ContentState.HideLoading)
}
