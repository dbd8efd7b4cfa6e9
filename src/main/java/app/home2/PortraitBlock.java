/*
 * Restarts the portrait block during recomposition. The instance captures the home UI state, an
 * enabled flag, the selected portrait summary, and the callbacks and state lambdas the block was
 * called with. invoke passes them, with the composer it gets, to
 * Ya.CursorUtil.PortraitBlockContent. Fields are written only in the constructor, so each instance
 * is a fixed snapshot of one call.
 */
package app.home2;

import Z9.Unit;

import com.calvoza.telrevel.data.model.PortraitSummary;

public final class PortraitBlock implements oa.Function2{
    /**
     * Despite its name, this field holds a HomeUiState, not a view model; viewState below is
     * likewise a state lambda.
     */
    public final HomeUiState viewModel;

    public final boolean enabled;
    public final PortraitSummary summary;
    public final oa.Callback onSelect;
    public final A0.ActionLambda titleState;
    public final oa.Callback onDismiss;
    public final oa.Function1 onCapture;
    public final oa.Function1 onRetry;
    public final oa.Function1 onSave;
    public final oa.Function1 onClose;
    public final oa.Callback onReset;
    public final A0.ActionLambda subtitleState;
    public final A0.ActionLambda footerState;
    public final A0.ActionLambda viewState;
    public final oa.Function1 onAction;
    public final a0.ModifierChain modifier;

    public final int flags;
    public final int changedFlags;

    /**
     * Constructor order and the argument order in invoke match one for one. Many parameters share
     * a type, so a swap still compiles.
     */
    public PortraitBlock(HomeUiState homeUiState, boolean z5, PortraitSummary portraitSummary, oa.Callback callback, A0.ActionLambda actionLambda, oa.Callback callback2, oa.Function1 function1, oa.Function1 function12, oa.Function1 function13, oa.Function1 function14, oa.Callback callback3, A0.ActionLambda actionLambda2, A0.ActionLambda actionLambda3, A0.ActionLambda actionLambda4, oa.Function1 function15, a0.ModifierChain modifierChain, int i10, int i11) {

        this.viewModel = homeUiState;
        this.enabled = z5;
        this.summary = portraitSummary;
        this.onSelect = callback;
        this.titleState = actionLambda;
        this.onDismiss = callback2;
        this.onCapture = function1;
        this.onRetry = function12;
        this.onSave = function13;
        this.onClose = function14;
        this.onReset = callback3;
        this.subtitleState = actionLambda2;
        this.footerState = actionLambda3;
        this.viewState = actionLambda4;
        this.onAction = function15;
        this.modifier = modifierChain;
        this.flags = i10;
        this.changedFlags = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {


        O.Composer composer = (O.Composer) obj;
        ((Integer) obj2).intValue();
        // As in the other blocks, 1 is ORed into flags to force the content to run instead of
        // skipping, while changedFlags is adjusted without it.
        Ya.CursorUtil.PortraitBlockContent(viewModel, enabled, summary, onSelect, titleState, onDismiss, onCapture, onRetry, onSave, onClose, onReset, subtitleState, footerState, viewState, onAction, modifier, composer, O.ComposerUtils.updateChangedFlags(flags | 1), O.ComposerUtils.updateChangedFlags(changedFlags));
        return Unit.INSTANCE;
    }
}
