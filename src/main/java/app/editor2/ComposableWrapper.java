/*
 * Replays one of two composable calls with the composer passed to m, choosing the target by which
 * constructor built the object. Kind 0 calls ActionButtonsKt.ActionChip with changedBits as a
 * plain argument and takes its flags from mask; kind 1 takes a modifier, derives its flags from
 * changedBits, and forwards mask unchanged.
 */
package app.editor2;

import components.ActionButtonsKt;

public final class ComposableWrapper implements oa.e_2 {
    public final int changedBits;
    public final Object content;
    public final int kind;
    public final int mask;

    public ComposableWrapper(int changedBits, int mask, oa.a_2 content) {
        this.kind = 0;
        this.changedBits = changedBits;
        this.content = content;
        this.mask = mask;
    }

    public ComposableWrapper(a0.o_2 content, int changedBits, int mask) {
        this.kind = 1;
        this.content = content;
        this.changedBits = changedBits;
        this.mask = mask;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // In this branch mask, not changedBits, gets bit 0 set, so the two int fields swap
                // roles between kinds.
                int i = this.mask | 1;
                int updateChangedFlags = O.d_2.X(i);
                ActionButtonsKt.ActionChip(this.changedBits, (oa.a_2) this.content, composer, updateChangedFlags);
                return Z9.D_2.a;
            default:
                // Here changedBits gets bit 0 set, so a stored 2 becomes 3, while mask is
                // forwarded untouched as the last argument.
                int i3 = this.changedBits | 1;
                int i4 = this.mask;
                int updateChangedFlags2 = O.d_2.X(i3);
                com.facebook.appevents.g_2.d((a0.o_2) this.content, composer, updateChangedFlags2, i4);
                return Z9.D_2.a;
        }
    }
}
