/*
 * Stores the seven arguments of an ActionButtonsKt.ActionRow call and replays that call with the
 * composer passed to m, using the stored flags with bit 0 set and passed through O.d_2.X.
 */
package app.editor2;

import components.ActionButtonsKt;

public final class StatefulComposable implements oa.e_2 {
    public final long animationEnd;
    public final long animationStart;
    public final long duration;
    public final H0.E_2 shape;
    public final a0.o_2 modifier;
    public final oa.a_2 onDismiss;
    public final int changedFlags;

    public StatefulComposable(long animationStart, long animationEnd, a0.o_2 modifier, H0.E_2 shape, long duration, oa.a_2 onDismiss, int changedFlags) {
        this.animationStart = animationStart;
        this.animationEnd = animationEnd;
        this.modifier = modifier;
        this.shape = shape;
        this.duration = duration;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = O.d_2.X(this.changedFlags | 1);
        // The three long values go out in the constructor's order: animationStart, animationEnd,
        // and duration after the shape.
        ActionButtonsKt.ActionRow(this.animationStart, this.animationEnd, this.modifier, this.shape, this.duration, this.onDismiss, composer, updateChangedFlags);
        return Z9.D_2.a;
    }
}
