package app.webview

/**
 * Where the page of a WebView stands: [PageInitializing] before the first load, [LoadingState]
 * with its progress while it loads, then [PageLoaded].
 */
abstract class ContentState

/** No page has started loading yet. */
object PageInitializing : ContentState()

/** The page finished loading. */
object PageLoaded : ContentState()
