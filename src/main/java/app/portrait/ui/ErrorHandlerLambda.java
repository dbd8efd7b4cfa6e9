package app.portrait.ui;

import Z9.D_2;

import com.calvoza.telrevel.data.model.Portrait;

import oa.a_2;
import oa.c_2;

/**
 * Both modes behave alike: the Throwable is not inspected, onFailure runs first, and then
 * onSuccess receives the stored portrait.
 */
public final class ErrorHandlerLambda implements c_2 {
    public final int mode;
    public final a_2 onFailure;
    public final c_2 onSuccess;
    public final Portrait portrait;

    public ErrorHandlerLambda(a_2 onFailure, c_2 onSuccess, Portrait portrait, int mode) {
        this.mode = mode;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        this.portrait = portrait;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        // value must be a Throwable or null, otherwise the cast throws ClassCastException.
        Throwable throwable = (Throwable) value;
        switch (mode) {
            case 0: {
                onFailure.invoke();
                onSuccess.invoke(portrait);
                return D_2.a;
            }
            default: {
                onFailure.invoke();
                onSuccess.invoke(portrait);
                return D_2.a;
            }
        }
    }
}
