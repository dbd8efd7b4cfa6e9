/*
 * Zero-argument action that writes false into a shared MutableState and then runs a wrapped
 * action.
 */
package app.telrevel.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class ResetAction implements Function0 {
    public final int mode;
    public final MutableState category;
    public final Function0 action;

    public ResetAction(Function0 action, MutableState isFilterLoading, int mode) {
        this.mode = mode;
        this.action = action;
        this.category = isFilterLoading;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The state is cleared before the action runs, so the action already reads false.
                // Every mode value takes this same path.
                this.category.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                Boolean value = Boolean.FALSE;
                this.category.setValue(value);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
