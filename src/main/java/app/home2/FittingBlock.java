package app.home2;

import Z9.Unit;

/**
 * Re-invokes FittingBlockContent with every stored argument, in constructor order.
 */
public final class FittingBlock implements oa.Function2{
    public final boolean enabled;

    public final A0.ActionLambda state;
    public final oa.Callback onSelect;
    public final oa.Callback onDismiss;
    public final oa.Function1 onCapture;
    public final oa.Function1 onRetry;
    public final oa.Function1 onSave;
    public final oa.Callback onClose;
    public final A0.ActionLambda titleState;
    public final A0.ActionLambda subtitleState;
    public final A0.ActionLambda footerState;
    public final oa.Function1 onReset;
    public final a0.ModifierChain modifier;
    public final HomeViewModel viewState;

    public final int flags;
    public final int changedFlags;

    /**
     * Adjacent parameters often share a type (two Callbacks, three Function1s, three ActionLambdas
     * in a row), so a swapped argument still compiles. Keep this order matched to the call in
     * invoke.
     */
    public FittingBlock(boolean z5, A0.ActionLambda actionLambda, oa.Callback callback, oa.Callback callback2, oa.Function1 function1, oa.Function1 function12, oa.Function1 function13, oa.Callback callback3, A0.ActionLambda actionLambda2, A0.ActionLambda actionLambda3, A0.ActionLambda actionLambda4, oa.Function1 function14, a0.ModifierChain modifierChain, HomeViewModel viewModel, int i10, int i11) {

        this.enabled = z5;
        this.state = actionLambda;
        this.onSelect = callback;
        this.onDismiss = callback2;
        this.onCapture = function1;
        this.onRetry = function12;
        this.onSave = function13;
        this.onClose = callback3;
        this.titleState = actionLambda2;
        this.subtitleState = actionLambda3;
        this.footerState = actionLambda4;
        this.onReset = function14;
        this.modifier = modifierChain;
        this.viewState = viewModel;
        this.flags = i10;
        this.changedFlags = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {


        O.Composer composer = (O.Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 0 set. changedFlags passes through updateChangedFlags
        // without it, and a non-Integer second argument makes the cast throw.
        Ya.CursorUtil.FittingBlockContent(enabled, state, onSelect, onDismiss, onCapture, onRetry, onSave, onClose, titleState, subtitleState, footerState, onReset, modifier, viewState, composer, O.ComposerUtils.updateChangedFlags(flags | 1), O.ComposerUtils.updateChangedFlags(changedFlags));
        return Unit.INSTANCE;
    }
}
