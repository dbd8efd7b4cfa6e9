/*
 * Mode 0 starts feedback through AppIntents.sendFeedback, and any other mode starts
 * AppIntents.rateApp, both with the captured Context. onFirst and then onSecond run afterwards.
 */
package app.editor2;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextActionLambda implements Function0 {
    public final int mode;
    public final Context context;
    public final Function0 onFirst;
    public final Function0 onSecond;

    public ContextActionLambda(Context context, Function0 onFirst, Function0 onSecond, int mode) {
        this.mode = mode;
        this.context = context;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                AppIntents.sendFeedback(context);
                // The two callbacks run only after the AppIntents call returns. If that call
                // throws, neither callback runs.
                onFirst.invoke();
                onSecond.invoke();
                return Unit.INSTANCE;
            default:
                AppIntents.rateApp(context);
                onFirst.invoke();
                onSecond.invoke();
                return Unit.INSTANCE;
        }
    }
}
