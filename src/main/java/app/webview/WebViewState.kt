package app.webview

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * The state of one WebView: the content to show ([component]; a change loads it), and what the
 * page clients report: the URL, the load state, the title, the icon and the errors of the current
 * page, and the WebView itself once created.
 */
class WebViewState(content: WebContent) {
    val component = mutableStateOf(content)
    val url = mutableStateOf<String?>(null)
    val loadState = mutableStateOf<ContentState>(PageInitializing)
    val pageTitle = mutableStateOf<String?>(null)
    val favicon = mutableStateOf<Bitmap?>(null)
    val errors = mutableStateListOf<PageError>()
    val webView = mutableStateOf<WebView?>(null)
}

/** The same state under the names the lambdas use (`ComponentHost.component`). */
typealias ComponentHost = WebViewState
typealias HostComponent = WebContent
