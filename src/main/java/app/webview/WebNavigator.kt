package app.webview

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Back/forward state of a WebView, kept by its page client, and the navigation commands sent to
 * it; [collectCommands] carries them out on the WebView while it is shown.
 */
class WebNavigator(private val scope: CoroutineScope) {
    val canGoBack = mutableStateOf(false)
    val canGoForward = mutableStateOf(false)
    private val commands = MutableSharedFlow<NavigationCommand>()

    suspend fun collectCommands(webView: WebView) {
        commands.collect(WebViewSink(webView, 1))
    }

    fun navigateBack() {
        scope.launch { commands.emit(GoBackCommand) }
    }

    fun reload() {
        scope.launch { commands.emit(ReloadCommand) }
    }
}
