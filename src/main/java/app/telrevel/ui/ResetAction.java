package app.telrevel.ui;

import callbacks.Callback;
import core.VoidResult;
import runtime.BooleanState;

public final class ResetAction implements Callback {
    public final int mode;
    public final BooleanState category;
    public final Callback action;

    public ResetAction(Callback action, BooleanState isFilterLoading, int mode) {
        this.mode = mode;
        this.action = action;
        this.category = isFilterLoading;
    }

    @Override
    public final Object invoke() {
        // Both modes set the state to false before calling the action, so the action already sees
        // false.
        switch (mode) {
            case 0:
                this.category.setValue(Boolean.FALSE);
                this.action.invoke();
                return VoidResult.INSTANCE;
            default:
                Boolean value = Boolean.FALSE;
                this.category.setValue(value);
                this.action.invoke();
                return VoidResult.INSTANCE;
        }
    }
}
