package app.editor2;

import app.compose.AnimatedFloatState;
import app.functions.Callback;

/**
 * Both modes do the same thing: they read the state and unbox it.
 */
public final class BooleanValueLambda implements Callback {
    public final int mode;
    public final AnimatedFloatState contentAlpha;

    public BooleanValueLambda(AnimatedFloatState contentAlpha, int mode) {
        this.mode = mode;
        this.contentAlpha = contentAlpha;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.mode) {
            case 0: {
                // The state must hold a non-null Boolean. A null fails on unboxing, and any other
                // type fails on the cast.
                Boolean value = (Boolean) contentAlpha.getValue();
                result = value.booleanValue();
                break;
            }
            default: {
                Boolean value = (Boolean) contentAlpha.getValue();
                result = value.booleanValue();
            }
        }
        return result;
    }
}
