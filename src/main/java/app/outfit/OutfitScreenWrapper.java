package app.outfit;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards every stored field unchanged to OutfitPage, together with the composer and the adjusted
 * changed value.
 */
public final class OutfitScreenWrapper implements Function2 {
    public final boolean visible;
    public final Function0 onDismiss;
    public final Function1 onAction;
    public final Function0 state;
    public final Function0 secondaryCallback;
    public final Modifier modifier;
    public final OutfitViewModel viewModel;
    public final int changed;

    public OutfitScreenWrapper(boolean z, Function0 callback, Function1 function1, Function0 actionLambda, Function0 callback2, Modifier modifier, OutfitViewModel outfitViewModel, int i) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets bit 0 of changed before passing it to updateChangedFlags. For example, changed 6 becomes 7,
        // and an odd value stays the same.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        OutfitPageKt.OutfitPage(this.visible, this.onDismiss, this.onAction, this.state, this.secondaryCallback, this.modifier, this.viewModel, composer, i, 0);
        return Unit.INSTANCE;
    }
}
