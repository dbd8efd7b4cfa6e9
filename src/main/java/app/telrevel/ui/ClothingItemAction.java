/*
 * Captures the arguments for ComposeHelpers.AnimatedSheet; when m is called, it passes them on
 * with p1 cast to O.p_2 and flags ORed with 1 through O.d_2.X, while p2 is ignored.
 */
package app.telrevel.ui;

import app.onboarding.ComposeHelpers;

public final class ClothingItemAction implements oa.e_2 {
    public final oa.a_2 onSelect;
    public final h0.P_2 onRemove;
    public final long itemId;
    public final W.a_2 modifier;
    public final int flags;

    public ClothingItemAction(oa.a_2 onSelect, h0.P_2 onRemove, long itemId, W.a_2 modifier, int j) {
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.itemId = itemId;
        this.modifier = modifier;
        this.flags = j;
    }

    @Override
    public final Object m(
            final Object p1,
            final Object p2) {
        ComposeHelpers.AnimatedSheet(this.onSelect, this.onRemove, this.itemId, this.modifier, (O.p_2)p1, O.d_2.X(this.flags | 0x1));
        return Z9.D_2.a;
    }
}
