package app.home;

import O.p_2;
import a0.o_2;
import app.animation.ActionDispatcher;
import app.animation.ActionLambda;
import app.animation.PairActionDispatcher;
import app.screen.ReadTextUtil;
import app.spotlight.HighlightController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda that calls the screen composable again with the captured arguments.
 */
public final class ScreenContentLambda implements Function2 {

    public final HighlightController highlightController;

    public final MainUiState state;

    public final Function0 onRetry;

    public final Function0 onBack;

    public final boolean showTooltip;

    public final ActionLambda onAddAction;

    public final ActionLambda onPick;

    public final Function0 onLoad;

    public final ActionLambda onEdit;

    public final PairActionDispatcher onPairAction;

    public final ActionDispatcher onDispatch;

    public final ActionLambda onClose;

    public final ActionLambda onRefresh;

    public final Function1 onItemSelected;

    public final Function1 onPageChange;

    public final Function1 onDismiss;

    public final o_2 modifier;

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
            ActionLambda onAddAction, Function0 onBack, Function0 onRetry,
            Function1 onItemSelected, Function1 onPageChange,
            Function1 onDismiss, Function0 onLoad,
            ActionLambda onEdit, PairActionDispatcher onPairAction, ActionDispatcher onDispatch, ActionLambda onClose,
            ActionLambda onRefresh, ActionLambda onPick, o_2 modifier, int i, int i2) {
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
        p_2 composer_ = (p_2) composer;

        // Update the changed flags.
        int changed = O.d_2.X(this.changedFlags | 1);
        // Default flags reach X as captured, without the extra bit.
        int defaults = O.d_2.X(this.defaultFlags);

        // These locals only alias fields, and no value changes before the call.
        ActionLambda addAction = onAddAction;
        ActionLambda editAction = onEdit;
        PairActionDispatcher pairActionDispatcher = onPairAction;
        ActionDispatcher dispatcher = onDispatch;
        ActionLambda closeAction = onClose;
        ActionLambda refreshAction = onRefresh;
        ActionLambda pickAction = onPick;
        o_2 modifiers = modifier;

        // Order matches the constructor's parameters; swapping two arguments of the same type,
        // such as onBack and onRetry, would compile but wire the wrong callback.
        ReadTextUtil.read(highlightController, state, showTooltip, addAction, onBack, onRetry,
                onItemSelected, onPageChange, onDismiss, onLoad, editAction, pairActionDispatcher, dispatcher,
                closeAction, refreshAction, pickAction, modifiers, composer_, changed, defaults);
        return Unit.INSTANCE;
    }
}
