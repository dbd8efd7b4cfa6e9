/*
 * Mirrors WebView page progress, favicon and title into Compose state; state must be assigned
 * before the WebView reports anything, since every overridden callback reads it.
 */
package app.clothe

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.webview.LoadingState
import app.webview.PageLoaded
import app.webview.WebViewState

class WebProgressClient(private val progress: MutableFloatState,
                        private val webViewState: MutableState<WebView?>) : WebChromeClient() {

    lateinit var state: WebViewState

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        updateProgress(view, newProgress)
        // Holds the raw 0 to 100 value, unlike the fraction stored in loadState.
        progress.floatValue = newProgress.toFloat()
        webViewState.value = view
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.favicon.value = icon
    }


    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle.value = title
    }

    fun updateProgress(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)

        // Once the page counts as loaded, later progress reports leave loadState alone.
        if (state.loadState.value is PageLoaded) {
            return
        }

        // Scales the 0 to 100 progress to a fraction, so 45 becomes 0.45.
        state.loadState.value = LoadingState(newProgress.div(100f))
    }

}
