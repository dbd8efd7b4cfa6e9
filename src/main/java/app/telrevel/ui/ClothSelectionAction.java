/*
 * Zero-argument action that reports the current filter result and cloth type to a two-argument
 * callback. Both states are read at invoke time, so the callback gets their latest values rather
 * than those present at construction.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.ClothType;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class ClothSelectionAction implements Function0 {
    public final Function2 action;
    public final MutableState filterState;
    public final MutableState typeState;
    public final int mode;

    public ClothSelectionAction(Function2 action, MutableState filterState, MutableState typeState, int mode) {
        this.mode = mode;
        this.action = action;
        this.filterState = filterState;
        this.typeState = typeState;
    }

    @Override
    public final Object invoke() {
        // Every mode value takes the same path. A state holding something other than a
        // FilterResult or ClothType fails its cast with ClassCastException, while a null value
        // passes the cast.
        switch (mode) {
            case 0:
                this.action.invoke((FilterResult) this.filterState.getValue(), (ClothType) this.typeState.getValue());
                return Unit.INSTANCE;
            default:
                this.action.invoke((FilterResult) this.filterState.getValue(), (ClothType) this.typeState.getValue());
                return Unit.INSTANCE;
        }
    }
}
