/*
 * A WebContent with a single shared instance, EMPTY, which WebViewSink accepts and loads nothing
 * for.
 */
package app.webview;

public final class EmptyContent extends WebContent {
    public static final EmptyContent EMPTY = new EmptyContent();
}
