/*
 * Restarts one of three small composables, each taking an int pair, a composer, a modifier and one
 * callback; which one runs is fixed at construction by kind. invoke reads kind and forwards the
 * captured values with the composer it is given.
 */
package app.home2;

import Z9.Unit;

import app.telrevel.ui.PaywallKt;

public final class ForwardingBlock implements oa.Function2 {

    public final int changedFlags;
    public final int flags;
    public final oa.Callback onAction;
    public final a0.ModifierChain modifier;

    /**
     * The three constructors differ only in parameter order, so the order at the call site decides
     * kind: int first gives 0, modifier first gives 1, callback first gives 2.
     */
    public ForwardingBlock(int i10, oa.Callback callback, a0.ModifierChain modifierChain, int i11) {
        this.kind = 0;
        this.flags = i10;
        this.onAction = callback;
        this.modifier = modifierChain;
        this.changedFlags = i11;
    }

    // Set by the constructor used; selects the composable to forward to
    public final int kind;

    public ForwardingBlock(a0.ModifierChain modifierChain, oa.Callback callback, int i10, int i11) {
        this.kind = 1;
        this.modifier = modifierChain;
        this.onAction = callback;
        this.flags = i10;
        this.changedFlags = i11;
    }

    public ForwardingBlock(oa.Callback callback, a0.ModifierChain modifierChain, int i10, int i11) {
        this.kind = 2;
        this.onAction = callback;
        this.modifier = modifierChain;
        this.flags = i10;
        this.changedFlags = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = kind;
        O.Composer composer = (O.Composer) obj;
        ((Integer) obj2).intValue();
        switch (i10) {
            case 0:
                // Unlike the other two branches, here flags goes through unchanged. The force bit
                // 1 is ORed into changedFlags instead, and that value is passed second.
                Ya.ComposeUiUtilsKt.ItemCountBadge(flags, O.ComposerUtils.updateChangedFlags(changedFlags | 1), composer, modifier, onAction);
                return Unit.INSTANCE;
            case 1:
                com.bumptech.glide.d_2.f(O.ComposerUtils.updateChangedFlags(flags | 1), changedFlags, composer, modifier, onAction);
                return Unit.INSTANCE;
            default:
                PaywallKt.showPolicyLinks(O.ComposerUtils.updateChangedFlags(flags | 1), changedFlags, composer, modifier, onAction);
                return Unit.INSTANCE;
        }

    }
}
