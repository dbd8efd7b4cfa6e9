package app.home;

import app.screen.ReadTextUtil;
import app.spotlight.HighlightController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Recomposition lambda that calls the screen composable again with the captured arguments.
 */
public final class ScreenContentLambda implements Function2 {

    public final HighlightController highlightController;

    public final MainUiState state;

    public final Function0 onRetry;

    public final Function0 onBack;

    public final boolean showTooltip;

    public final Function0 onAddAction;

    public final Function0 onPick;

    public final Function0 onLoad;

    public final Function0 onEdit;

    public final Function2 onPairAction;

    public final Function1 onDispatch;

    public final Function0 onClose;

    public final Function0 onRefresh;

    public final Function1 onItemSelected;

    public final Function1 onPageChange;

    public final Function1 onDismiss;

    public final Modifier modifier;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Creates a new ScreenContentLambda holding the arguments for the screen composable.
     *
     * @param modifier     The modifier passed to the composable
     * @param i            The changed flags of the original call
     * @param i2           The default flags of the original call
     */
    public ScreenContentLambda(
            HighlightController highlightController, MainUiState state, boolean showTooltip,
            Function0 onAddAction, Function0 onBack, Function0 onRetry,
            Function1 onItemSelected, Function1 onPageChange,
            Function1 onDismiss, Function0 onLoad,
            Function0 onEdit, Function2 onPairAction, Function1 onDispatch, Function0 onClose,
            Function0 onRefresh, Function0 onPick, Modifier modifier, int i, int i2) {
        // Every field is final, so each repeated call uses exactly the values captured at
        // creation.
        super();
        this.highlightController = highlightController;
        this.state = state;
        this.showTooltip = showTooltip;
        this.onAddAction = onAddAction;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onItemSelected = onItemSelected;
        this.onPageChange = onPageChange;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onEdit = onEdit;
        this.onPairAction = onPairAction;
        this.onDispatch = onDispatch;
        this.onClose = onClose;
        this.onRefresh = onRefresh;
        this.onPick = onPick;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Calls the screen composable with the stored arguments.
     *
     * @param composer the composer
     * @param intParam the changed flags passed by the runtime
     * @return {@link Unit}
     */
    @Override
    public final Object invoke(Object composer, Object intParam) {
        // The runtime's second argument is never read; flags come from the captured fields
        // instead.
        Composer composer_ = (Composer) composer;

        // Update the changed flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // Order matches the constructor's parameters; swapping two arguments of the same type,
        // such as onBack and onRetry, would compile but wire the wrong callback. Default flags
        // reach read as captured, without the extra bit.
        ReadTextUtil.read(highlightController, state, showTooltip, onAddAction, onBack, onRetry,
                onItemSelected, onPageChange, onDismiss, onLoad, onEdit, onPairAction, onDispatch,
                onClose, onRefresh, onPick, modifier, composer_, changed, 0, defaultFlags);
        return Unit.INSTANCE;
    }
}
