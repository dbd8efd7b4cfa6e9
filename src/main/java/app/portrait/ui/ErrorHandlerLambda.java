/*
 * One-argument callback that calls onFailure and then onSuccess with the captured portrait, and
 * returns Unit. Both mode branches run the same two calls in the same order. The argument is cast
 * to Throwable, so any non-null value of another type throws ClassCastException before either
 * callback runs.
 */
package app.portrait.ui;

import com.calvoza.telrevel.data.model.Portrait;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class ErrorHandlerLambda implements Function1 {
    public final int mode;
    public final Function0 onFailure;
    public final Function1 onSuccess;
    public final Portrait portrait;

    public ErrorHandlerLambda(Function0 onFailure, Function1 onSuccess, Portrait portrait, int mode) {
        this.mode = mode;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        this.portrait = portrait;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Throwable throwable = (Throwable) value;
        switch (mode) {
            case 0: {
                // onFailure runs first; if it throws, onSuccess is never called.
                onFailure.invoke();
                onSuccess.invoke(portrait);
                return Unit.INSTANCE;
            }
            default: {
                onFailure.invoke();
                onSuccess.invoke(portrait);
                return Unit.INSTANCE;
            }
        }
    }
}
