package webview

import android.webkit.WebView

/** Hands the WebView to [onDispose] when the view is released. */
class WebViewRelease(private val kind: Int, private val onDispose: Function1<*, *>) : (WebView) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(webView: WebView) {
        (onDispose as (WebView) -> Unit)(webView)
    }
}
