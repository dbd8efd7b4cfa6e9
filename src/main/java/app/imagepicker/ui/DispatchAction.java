/*
 * Defers one call of a one-argument action on a captured SnapAsset until invoke, then returns
 * Unit. Kinds 0, 1, 2 and the default all run the same call, so kind only tells instances apart
 * and never changes the outcome.
 */
package app.imagepicker.ui;

import app.media.SnapAsset;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0 {

    public final int kind;
    public final Function1 action;
    public final SnapAsset state;

    /**
     * Constructor arguments come in the order action, asset, kind, which differs from the field
     * order.
     */
    public DispatchAction(Function1 function1, SnapAsset snapAsset, int i) {
        this.kind = i;
        this.action = function1;
        this.state = snapAsset;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 function1 = action;
        SnapAsset snapAsset = state;
        switch (kind) {
            case 0:
                function1.invoke(snapAsset);
                return unit;
            case 1:
                function1.invoke(snapAsset);
                return unit;
            case 2:
                function1.invoke(snapAsset);
                return unit;
            default:
                function1.invoke(snapAsset);
                return unit;
        }
    }
}
