/*
 * Drives a WebView from flow values according to kind. Kind 0 takes WebContent values and loads
 * URLs. Any other kind takes NavigationCommand values and goes back, goes forward or reloads. Each
 * emit acts at once and returns Unit without suspending.
 */
package app.webview;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import android.webkit.WebView;

public final class WebViewSink implements FlowCollector {
    public final int kind;
    public final WebView webView;

    public WebViewSink(WebView webView, int i2) {
        this.kind = i2;
        this.webView = webView;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        switch (kind) {
            case 0:
                WebContent content = (WebContent) o;
                // The url and headers go to loadUrl together; EmptyContent is accepted and does
                // nothing.
                if (content instanceof UrlContent) {
                    UrlContent uc = (UrlContent) content;
                    this.webView.loadUrl(uc.url, uc.headers);
                } else if (!(content instanceof EmptyContent)) {
                    // Any other subtype, and null, ends here; a null value gives a message ending
                    // in "null".
                    throw new IllegalStateException("Unknown WebContent type: " + content);
                }
                return Unit.INSTANCE;
            default:
                NavigationCommand command = (NavigationCommand) o;
                // Only the three known command types act; any other subtype, or null, falls
                // through and Unit is still returned.
                if (command instanceof GoBackCommand) {
                    this.webView.goBack();
                } else if (command instanceof GoForwardCommand) {
                    this.webView.goForward();
                } else if (command instanceof ReloadCommand) {
                    this.webView.reload();
                }
                return Unit.INSTANCE;
        }
    }
}
