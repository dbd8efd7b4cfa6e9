package app.outfit;

import Z9.D_2;

import app.animation.ActionLambda;

/**
 * Forwards every stored field unchanged to i_2.g, together with the composer and the adjusted
 * changed value.
 */
public final class OutfitScreenWrapper implements oa.e_2 {
    public final boolean visible;
    public final oa.a_2 onDismiss;
    public final oa.c_2 onAction;
    public final ActionLambda state;
    public final oa.a_2 secondaryCallback;
    public final a0.o_2 modifier;
    public final OutfitViewModel viewModel;
    public final int changed;

    public OutfitScreenWrapper(boolean z, oa.a_2 callback, oa.c_2 function1, ActionLambda actionLambda, oa.a_2 callback2, a0.o_2 modifier, OutfitViewModel outfitViewModel, int i) {
        this.visible = z;
        this.onDismiss = callback;
        this.onAction = function1;
        this.state = actionLambda;
        this.secondaryCallback = callback2;
        this.modifier = modifier;
        this.viewModel = outfitViewModel;
        this.changed = i;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        // Sets bit 0 of changed before passing it to O.d_2.X. For example, changed 6 becomes 7,
        // and an odd value stays the same.
        int i = O.d_2.X(this.changed | 1);
        com.facebook.appevents.i_2.g(this.visible, this.onDismiss, this.onAction, this.state, this.secondaryCallback, this.modifier, this.viewModel, composer, i);
        return D_2.a;
    }
}
