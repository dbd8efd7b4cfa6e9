package app.editor2;

import app.compose.BooleanState;
import app.core.Unit;
import app.functions.Callback;
import app.functions.Function1;

/**
 * The mode is stored but never read, so every instance behaves the same.
 */
public final class DismissLambda implements Callback {
    public final int mode;
    public final Function1 callback;
    public final ClotheItem2 item;

    public final BooleanState visible;

    public DismissLambda(Function1 callback, ClotheItem2 item, BooleanState visible, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        var visible = this.visible;
        // Visibility is cleared before the callback, so it stays cleared even if the callback
        // throws.
        visible.setValue(Boolean.FALSE);
        var item = this.item;
        callback.invoke(item);
        return result;
    }
}
