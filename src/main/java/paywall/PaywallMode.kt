package paywall

/**
 * How the paywall is shown: as a popup, as a screen, or forced before the app can be used. The
 * order is fixed by the code: PremiumActivity's "screen_mode" extra is an index into these entries
 * (1, the normal screen, when absent), and showPaywall draws the plan list for ordinal 1 and the
 * promoted plan for 0 and 2, where it asks for POPUP.
 */
enum class PaywallMode { POPUP, NORMAL, FORCE_PRO }

/** The paywall mode under the name UiState and the view model use. */
typealias ClothAlternateCoroutine = PaywallMode

/** The paywall mode under the name PremiumActivity uses. */
typealias ScreenMode = PaywallMode
