package app.telrevel.ui;

import com.calvoza.telrevel.data.model.ClothType;

import callbacks.Callback;
import callbacks.Callback2;
import core.VoidResult;
import runtime.BooleanState;

/**
 * Reads both states when invoked, not when constructed, so the action always gets the current
 * filter result and cloth type.
 */
public final class ClothSelectionAction implements Callback {
    public final Callback2 action;
    public final BooleanState filterState;
    public final BooleanState typeState;
    public final int mode;

    public ClothSelectionAction(Callback2 action, BooleanState filterState, BooleanState typeState, int mode) {
        this.mode = mode;
        this.action = action;
        this.filterState = filterState;
        this.typeState = typeState;
    }

    @Override
    public final Object invoke() {
        // Every mode makes the same call with the same arguments.
        switch (mode) {
            case 0:
                this.action.invoke((FilterResult) this.filterState.getValue(), (ClothType) this.typeState.getValue());
                return VoidResult.INSTANCE;
            default:
                this.action.invoke((FilterResult) this.filterState.getValue(), (ClothType) this.typeState.getValue());
                return VoidResult.INSTANCE;
        }
    }
}
