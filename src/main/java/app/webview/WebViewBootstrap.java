/*
 * Class initialisation sets INITIAL to 0, then passes a CallbackLambda around IndexedAction(2) and
 * an ActionLambda around IndexedCallback(1, 1) to android.support.v4.media.session.b_2.z, once per
 * class load.
 */
package app.webview;

import app.actions.ActionLambda;
import app.callbacks.CallbackLambda;

public abstract class WebViewBootstrap {
    public static final int INITIAL;

    static {
        INITIAL = 0;
        IndexedAction action = new IndexedAction(2);
        IndexedCallback callback = new IndexedCallback(1, 1);
        android.support.v4.media.session.b_2.z(new CallbackLambda(action, 9), new ActionLambda(callback, 20));
    }
}
