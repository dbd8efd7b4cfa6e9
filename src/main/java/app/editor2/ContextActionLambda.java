package app.editor2;

import android.content.Context;
import app.core.Unit;
import app.functions.Callback;

/**
 * Runs a context action, then both callbacks. Mode 0 and any other value differ only in the
 * context call.
 */
public final class ContextActionLambda implements Callback {
    public final int mode;
    public final Context context;
    public final Callback onFirst;
    public final Callback onSecond;

    public ContextActionLambda(Context context, Callback onFirst, Callback onSecond, int mode) {
        this.mode = mode;
        this.context = context;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // Order is fixed: context call, onFirst, onSecond. If one of them throws, the
                // later ones do not run.
                com.bumptech.glide.c_2.J(context);
                onFirst.invoke();
                onSecond.invoke();
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.c_2.t(context);
                onFirst.invoke();
                onSecond.invoke();
                return Unit.INSTANCE;
        }
    }
}
