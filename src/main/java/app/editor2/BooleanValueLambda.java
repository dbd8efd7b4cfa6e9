/*
 * Reads a Boolean from the captured Compose State each time it is called, so callers get the value
 * current at call time, not at construction.
 */
package app.editor2;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

public final class BooleanValueLambda implements Function0 {
    public final int mode;
    public final State contentAlpha;

    public BooleanValueLambda(State contentAlpha, int mode) {
        this.mode = mode;
        this.contentAlpha = contentAlpha;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Both branches unbox the state value and rebox it the same way. A null value in the State
        // throws NullPointerException at booleanValue().
        switch (this.mode) {
            case 0: {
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
