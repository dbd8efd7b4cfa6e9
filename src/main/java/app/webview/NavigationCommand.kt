package app.webview

/** A navigation request for the WebView, carried out by [WebViewSink]. */
sealed class NavigationCommand

object GoBackCommand : NavigationCommand()

object GoForwardCommand : NavigationCommand()

object ReloadCommand : NavigationCommand()
