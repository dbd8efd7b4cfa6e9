/*
 * Holds the paywall screen state: all and shown billing plans, current subscription, display mode,
 * promoted and selected plans, and free-trial switch flags.
 */
package paywall

import app.billing.BillingPlan

data class UiState(
    @JvmField val allBillingPlans: List<BillingPlan?>?,
    @JvmField val billingPlans: List<BillingPlan?>?,
    @JvmField val subscription: Subscription?,
    @JvmField val screenMode: ClothAlternateCoroutine,
    @JvmField val promotedBillingPlan: BillingPlan?,
    @JvmField val selectedBillingPlan: BillingPlan?,
    @JvmField val toggleFreeTrialEnabled: Boolean,
    @JvmField val switchOn: Boolean,
)
{
    // The names the paywall's composables read.
    val isTrialChecked: Boolean get() = switchOn
    /**
     * Each alias reads its backing field, so a copy() that changes the field changes the alias
     * too.
     */
    val displayMode: ClothAlternateCoroutine get() = screenMode
    val selectedPlan: BillingPlan? get() = selectedBillingPlan
    val promotedPlan: BillingPlan? get() = promotedBillingPlan
    val showTrialSwitch: Boolean get() = toggleFreeTrialEnabled
}
