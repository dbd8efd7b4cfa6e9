/*
 * Drives an in-app WebView and mirrors its navigation, load progress, title, icon and errors into
 * Compose state. Each page start resets that state and clears the back stack when the host
 * changes. Each page finish runs the selected store's inspection script, whose result goes to the
 * view model. It also injects a script that reports fetch, XHR and tap events to the bridge object
 * exposed as "Android". Main-frame failures, network or HTTP, set a shared error flag. state and
 * navigator are lateinit and must be assigned before the first callback.
 */
package app.clothe

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import app.util.Logger2
import app.util.orFalse
import app.clothe.ImportClotheFromOnlineStoreUiState as ClotheUiState
import app.webview.LoadingState
import app.webview.PageError
import app.webview.PageLoaded
import app.webview.WebNavigator
import app.webview.WebViewState

class WebViewPageClient(
    private val mainFrameError: MutableState<Boolean>,
    private val webEventHandler: JsBridge,
    private val configFlow: MutableState<ClotheUiState>,
    private val webViewRef: MutableState<WebView?>,
    private val resultHandler: ClotheViewModel
) : WebViewClient() {
    /**
     * Host of the last started page, null until the first URL arrives; it is compared against each
     * new page to detect leaving the site.
     */
    private var lastHost: String? = null
    /**
     * Read by every page callback, so it must be assigned before loading begins, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: WebViewState

    /**
     * Receives back/forward availability after each history change; it must also be set before the
     * first callback.
     */
    lateinit var navigator: WebNavigator

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Read after super, so the WebView's history already includes the entry just visited.
        navigator.canGoBack.value = view.canGoBack()
        navigator.canGoForward.value = view.canGoForward()
    }

    override fun onPageStarted(v: WebView, url: String?, favicon: Bitmap?) = with(state) {
        super.onPageStarted(v, url, favicon)
        // Progress restarts at zero and the previous page's errors are dropped, so the new load
        // reports only its own.
        loadState.value = LoadingState(0f)
        errors.clear()
        pageTitle.value = null
        // Qualified because inside with(state) the names favicon and url would resolve to this
        // method's parameters instead of the state fields.
        this@WebViewPageClient.state.favicon.value = null
        this@WebViewPageClient.state.url.value = url
        mainFrameError.value = false

        // Navigating to another host starts a fresh back stack
        if (url != null) {
            val host = Uri.parse(url).host
            // Going from host A to host B clears history. The very first page, where lastHost is
            // null, and pages on the same host keep it.
            if (lastHost != null && host != lastHost)
                v.clearHistory()
            lastHost = host
        }
    }

    override fun onPageFinished(v: WebView, url: String?) = with(state) {
        super.onPageFinished(v, url)
        this@WebViewPageClient.state.loadState.value = PageLoaded
        Logger2.Default.log("WebView onPageFinished: $url")

        // Runs only when a store is selected and its script is non-empty. It evaluates on the
        // shared WebView reference, not the callback's view, and hands the result string to the
        // view model.
        configFlow.value.selectedStore?.inspectJs?.takeIf { it.isNotEmpty() }?.let { script ->
            webViewRef.value?.evaluateJavascript(
                script
            ) { resultHandler.handleResult(it) }
        }

        // JavaScript, DOM storage and the bridge object named Android are enabled here, after the
        // page has finished loading.
        v.settings.javaScriptEnabled = true
        v.settings.domStorageEnabled = true
        v.addJavascriptInterface(webEventHandler, "Android")

        // Inject JavaScript to capture events
        v.evaluateJavascript(
            """
        (function() {
            const originalFetch = window.fetch;
            window.fetch = function(...args) {
                if (window.Android) {
                    window.Android.postMessage(JSON.stringify({
                        type: "fetch",
                        data: args
                    }));
                }
                return originalFetch.apply(this, args);
            };

            const originalOpen = XMLHttpRequest.prototype.open;
            XMLHttpRequest.prototype.open = function(...args) {
                if (window.Android) {
                    window.Android.postMessage(JSON.stringify({
                        type: "xhr",
                        data: args
                    }));
                }
                return originalOpen.apply(this, args);
            };

            document.addEventListener('click', function(event) {
                const element = event.target;
                let underElement = null;

                if (element.classList.contains("overlay")) {
                    element.style.pointerEvents = "none";
                    underElement = document.elementFromPoint(event.clientX, event.clientY);
                    element.style.pointerEvents = "auto";
                }

                if (element.classList.contains("overlay")) {
                    element.style.transition = 'transform 0.5s ease-in-out, opacity 0.5s ease-in-out';
                    element.style.transform = 'translateY(1000px)';
                    element.style.opacity = '0';
                    setTimeout(() => element.style.display = 'none', 500);
                } else {
                    element.style.outline = '4px solid #2ED3B7';
                    setTimeout(() => element.style.outline = '0px solid #2ED3B7', 1000);
                }

                const getElementInfo = (el) => el ? {
                    currentSrc: el.tagName === "IMG" ? el.currentSrc : undefined,
                    tagName: el.tagName,
                    id: el.id || "",
                    className: el.className || "",
                    textContent: el.textContent?.trim().substring(0, 100) || ""
                } : null;

                const info = {
                    clickedElement: getElementInfo(element),
                    underElement: getElementInfo(underElement)
                };

                if (window.Android) {
                    window.Android.postMessage(JSON.stringify({
                        type: "tap",
                        eventInfo: info
                    }));
                }
            }, true);
        })();
    """, null
        )
    }

    override fun onReceivedError(
        v: WebView,
        req: WebResourceRequest?,
        err: WebResourceError?
    ) = with(state) {
        super.onReceivedError(v, req, err)
        // Only non-null errors are added to the list; every callback is logged regardless.
        err?.let { errors += PageError(req, it) }
        Logger2.Default.log(
            """
                                        WebView Error:
                                        URL: ${req?.url}
                                        Error Code: ${err?.errorCode}
                                        Description: ${err?.description}
                                        Headers: ${req?.requestHeaders}
                                        Method: ${req?.method}
                                        isForMainFrame: ${req?.isForMainFrame}
                                    """.trimIndent()
        )
        // Main-frame failures raise the flag, and onPageStarted clears it again for the next load.
        if (req?.isForMainFrame.orFalse()) {
            mainFrameError.value = true
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // HTTP error responses for the main frame set the same flag but, unlike onReceivedError,
        // add nothing to the error list and log nothing.
        if (request?.isForMainFrame.orFalse()) {
            mainFrameError.value = true
        }
    }
}
