/*
 * Restarts the fitting block of the home page during recomposition. The instance captures every
 * argument the block was last called with, and invoke hands them all back to
 * HomePageKt.FittingBlockContent together with the composer it receives. Fields are set only in
 * the constructor and read once per invoke, so each instance is a fixed snapshot of one call.
 */
package app.home2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.ui.HomePageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


public final class FittingBlock implements Function2{
    public final boolean enabled;

    public final Function0 state;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Function1 onCapture;
    public final Function1 onRetry;
    public final Function1 onSave;
    public final Function0 onClose;
    public final Function0 titleState;
    public final Function0 subtitleState;
    public final Function0 footerState;
    public final Function1 onReset;
    public final Modifier modifier;
    public final HomeViewModel viewState;

    public final int flags;
    public final int changedFlags;

    /**
     * Parameters arrive in the same order FittingBlockContent takes them. Several share the type
     * Function0 or Function1, so swapping two of them still compiles but sends each callback to a
     * different slot.
     */
    public FittingBlock(boolean z5, Function0 actionLambda, Function0 callback, Function0 callback2, Function1 function1, Function1 function12, Function1 function13, Function0 callback3, Function0 actionLambda2, Function0 actionLambda3, Function0 actionLambda4, Function1 function14, Modifier modifierChain, HomeViewModel viewModel, int i10, int i11) {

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


        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The integer the composer passes in is read but not used; the captured flags are passed
        // instead. ORing 1 into flags sets the lowest changed bit, which Compose treats as a
        // forced run rather than a skip. updateChangedFlags then adjusts both values for the
        // restarted call.
        HomePageKt.FittingBlockContent(enabled, state, onSelect, onDismiss, onCapture, onRetry, onSave, onClose, titleState, subtitleState, footerState, onReset, modifier, viewState, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags), 0);
        return Unit.INSTANCE;
    }
}
