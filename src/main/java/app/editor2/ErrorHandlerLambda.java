package app.editor2;

import app.core.Unit;
import app.functions.Callback;
import app.functions.Function1;

/**
 * Completion handler that ignores both its argument and its mode.
 */
public final class ErrorHandlerLambda implements Function1 {
    public final int mode;
    public final Callback onSuccess;
    public final Callback onFailure;

    public ErrorHandlerLambda(Callback onSuccess, Callback onFailure, int mode) {
        this.mode = mode;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object p1) {
        // Both callbacks always run, onSuccess first. If onSuccess throws, onFailure is skipped.
        this.onSuccess.invoke();
        this.onFailure.invoke();
        return Unit.INSTANCE;
    }
}
