package webview

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import app.clothe.WebProgressClient
import app.clothe.WebViewPageClient
import app.webview.WebViewState

/**
 * Creates the WebView of [WardrobeUi.webViewContent][app.wardrobe.ui2.WardrobeUi.Companion.webViewContent]:
 * from [factory] if given, else a plain one; runs [onCreated] on it, sets its layout and clients
 * and records it in the state.
 */
class WebViewFactory(
    private val factory: Function1<*, *>?,
    private val onCreated: Function1<*, *>,
    private val layoutParams: FrameLayout.LayoutParams,
    private val state: WebViewState,
    private val chromeClient: WebProgressClient,
    private val client: WebViewPageClient,
    private val kind: Int,
) : (Context) -> WebView {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Context): WebView =
        ((factory as ((Context) -> WebView)?)?.invoke(context) ?: WebView(context)).apply {
            (onCreated as (WebView) -> Unit)(this)
            layoutParams = this@WebViewFactory.layoutParams
            webChromeClient = chromeClient
            webViewClient = client
        }.also { state.webView.value = it }
}
