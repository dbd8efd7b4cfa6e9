package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

/** An error the WebView reported while loading the current page: the request and the error. */
class PageError(val request: WebResourceRequest?, val error: WebResourceError)
