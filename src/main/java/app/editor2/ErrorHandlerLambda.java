/*
 * Whatever value it receives, invoke calls onSuccess and then onFailure and returns Unit. When
 * attached as a completion handler, it therefore fires both callbacks however the job ended.
 */
package app.editor2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class ErrorHandlerLambda implements Function1 {
    public final int mode;
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public ErrorHandlerLambda(Function0 onSuccess, Function0 onFailure, int mode) {
        this.mode = mode;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object p1) {
        // If onSuccess throws, onFailure does not run.
        this.onSuccess.invoke();
        this.onFailure.invoke();
        return Unit.INSTANCE;
    }
}
