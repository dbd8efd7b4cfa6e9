/*
 * Captures every argument of TryOnComposablesKt.showFilterContent so that call can be replayed
 * later through the two-argument Callback2 interface. The constructor only stores values. invoke
 * takes the composer as its first argument, ignores the second, and forwards the saved fields with
 * a recomputed changed mask.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.ClothType;
import com.calvoza.telrevel.data.model.Filter;

import callbacks.Callback1;
import callbacks.Callback2;
import core.VoidResult;
import modifier.ModifierChain;
import app.occasion.TryOnComposablesKt;
import runtime.ComposerUtils;
import runtime.UiComposer;

public final class ClothFilterLambda implements Callback2 {
    public final ClothType clothType;
    public final Filter filter;
    public final FilterResult filterResult;
    public final Callback1 action;
    public final Callback1 secondaryAction;
    public final ModifierChain modifier;
    public final DragBoundsState state;
    public final boolean enabled;
    /**
     * Changed-state bit mask from the first call; invoke sets its lowest bit before reusing it.
     */
    public final int changed;
    public final int flags;

    public ClothFilterLambda(ClothType clothType, Filter filter, FilterResult filterResult, Callback1 action, Callback1 secondaryAction, ModifierChain modifierChain, DragBoundsState dragBoundsState, boolean enabled, int changed, int flags) {
        this.clothType = clothType;
        this.filter = filter;
        this.filterResult = filterResult;
        this.action = action;
        this.secondaryAction = secondaryAction;
        this.modifier = modifierChain;
        this.state = dragBoundsState;
        this.enabled = enabled;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // OR-ing in 1 forces the lowest bit on, so a stored 6 becomes 7 and a stored 1 stays 1.
        // The result then goes through ComposerUtils.updateFlags, while flags is passed unchanged.
        int changedFlags = this.changed | 1;
        TryOnComposablesKt.showFilterContent(this.clothType, this.filter, this.filterResult, this.action, this.secondaryAction, this.modifier, this.state, this.enabled, composer, ComposerUtils.updateFlags(changedFlags), this.flags);
        return VoidResult.INSTANCE;
    }
}
