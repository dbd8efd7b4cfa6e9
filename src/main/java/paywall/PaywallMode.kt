package paywall

/** How the paywall is shown: as a screen, as a popup, or forced before the app can be used. */
enum class PaywallMode { NORMAL, POPUP, FORCE_PRO }

/** The paywall mode under the name UiState and the view model use. */
typealias ClothAlternateCoroutine = PaywallMode
