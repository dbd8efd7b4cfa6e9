/*
 * Hosts a WebView inside Compose and declares abstract callbacks keyed to a view and a pointer.
 * webViewContent reads the current WebView from the shared state and sends back presses to it. It
 * also starts effects that feed navigator commands and state.component values into that view,
 * gives the state and navigator to both clients, and passes a factory and a release callback to
 * AndroidView. The remaining members are hooks a subclass implements to decide capture, clamp
 * offsets and react to state, position and release.
 */
package app.wardrobe.ui2

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.viewinterop.AndroidView
import app.clothe.WebProgressClient as PageChromeClient
import app.clothe.WebViewPageClient as PageClient
import app.webview.WebNavigator as WebPageNavigator
import app.webview.WebViewSink
import app.webview.WebViewState as WebPageState
import androidx.compose.ui.Modifier as UiModifier
import webview.WebViewFactory
import webview.WebViewRelease

@Suppress("UNCHECKED_CAST")
abstract class WardrobeUi {
    companion object {
        @JvmStatic
        @Composable
        fun webViewContent(
            state: WebPageState,
            layoutParams: FrameLayout.LayoutParams,
            modifier: UiModifier,
            captureBackPresses: Boolean,
            navigator: WebPageNavigator,
            onCreated: Function1<*, *>,
            onDispose: Function1<*, *>,
            client: PageClient,
            chromeClient: PageChromeClient,
            factory: Function1<*, *>?,
        ) {
            // This is null while the state holds no view; goBack is then a null-safe no-op and
            // neither effect is launched.
            val webView = state.webView.value as WebView?
            BackHandler(captureBackPresses && navigator.canGoBack.value) { webView?.goBack() }
            if (webView != null) {
                // Keying on the view instance restarts collection whenever the view changes, so
                // commands are not sent to an old view.
                LaunchedEffect(webView, navigator) { navigator.collectCommands(webView) }
                LaunchedEffect(webView, state) { snapshotFlow { state.component.value }.collect(WebViewSink(webView, 0)) }
            }
            // These fields are reassigned on each recomposition, so the clients always see the
            // current state and navigator.
            client.state = state
            client.navigator = navigator
            chromeClient.state = state
            val viewFactory = WebViewFactory(factory, onCreated, layoutParams, state, chromeClient, client, 0)
            // The remember call keeps one release object per onDispose, so AndroidView does not
            // receive a new one on each recomposition.
            val releaseValue = remember(onDispose) { WebViewRelease(0, onDispose) }
            AndroidView(
                viewFactory,
                modifier,
                null,
                releaseValue,
            )
        }
    }

    abstract fun clampHorizontal(view: View, offset: Int): Int

    abstract fun clampVertical(view: View, offset: Int): Int

    /**
     * These ranges default to 0 unless a subclass overrides them.
     */
    open fun horizontalRange(view: View): Int {
        return 0
    }

    open fun verticalRange(): Int {
        return 0
    }

    open fun onCaptured(view: View, pointerId: Int) {}

    abstract fun onStateChanged(state: Int)

    abstract fun onPositionChanged(view: View, x: Int, y: Int)

    abstract fun onReleased(view: View, xVelocity: Float, yVelocity: Float)

    abstract fun tryCapture(view: View, pointerId: Int): Boolean
}
