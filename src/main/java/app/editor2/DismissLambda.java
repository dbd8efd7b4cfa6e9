/*
 * Hides an item and reports it: invoke sets the captured MutableState to false, passes the
 * captured ClotheEntry to callback, and returns Unit.
 */
package app.editor2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class DismissLambda implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final ClotheEntry item;

    public final MutableState visible;

    public DismissLambda(Function1 callback, ClotheEntry item, MutableState visible, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        var visible = this.visible;
        // Visibility is cleared before the callback runs, so the callback already sees the hidden
        // state. If the callback throws, the state stays false.
        visible.setValue(Boolean.FALSE);
        var item = this.item;
        callback.invoke(item);
        return result;
    }
}
