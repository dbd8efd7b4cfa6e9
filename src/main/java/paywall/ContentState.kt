package paywall

/** The paywall's loading overlay: shown, hidden, or the plans could not be loaded. */
sealed class ContentState {
    object ShowLoading : ContentState()
    object HideLoading : ContentState()
    object APIError : ContentState()
}
