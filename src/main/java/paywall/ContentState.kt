package paywall

/**
 * The paywall's overlay event. PremiumScreenLambda shows them by ordinal: 0 and 2 the loading
 * overlay, 1 nothing, 3 the plans-error alert, 4 the offer dialog, 5 a second alert. Only
 * ShowLoading, HideLoading and APIError are emitted by the code; the other names are placeholders.
 */
enum class ContentState { ShowLoading, HideLoading, Loading, APIError, Offer, Alert }

/** The overlay event under the name ShowLoadingCoroutine uses. */
typealias PremiumScreenEvent = ContentState
