package app.home;

import Ca.p0_2;
import com.calvoza.telrevel.data.model.PortraitSummary;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine suspend lambda that receives a new portrait summary and updates
 * the main UI state accordingly.
 */
public final class SummaryUpdateLambda extends SuspendLambda implements Function2 {

    public final HomeViewModel viewModel;
    /**
     * Not final because h assigns it after construction.
     */
    public Object summary;

    /**
     * Constructs a new {@code SummaryUpdateLambda}.
     *
     * @param viewModel    the {@link HomeViewModel} whose screen state will be updated
     * @param continuation the {@link Continuation} for this suspending lambda
     */
    public SummaryUpdateLambda(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * Creates a new instance of this lambda bound to the given completion and summary.
     *
     * @param completion the {@link Continuation completion} to be resumed
     * @return a new {@link Continuation} instance initialized with the provided value
     */
    @Override
    public final Continuation h(Continuation completion, Object obj) {
        SummaryUpdateLambda lambda = new SummaryUpdateLambda(this.viewModel, completion);
        // The summary goes on the new instance because invokeSuspend reads it from whichever
        // instance runs.
        lambda.summary = obj;
        return lambda;
    }

    /**
     * Creates a new instance for the given summary and completion and runs it.
     *
     * @param p1 the new portrait summary
     * @param continuation the completion to be resumed
     * @return {@link Unit}
     */
    @Override
    public final Object invoke(Object p1, Object continuation) {
        SummaryUpdateLambda lambda = (SummaryUpdateLambda) h((Continuation) continuation, p1);
        Unit result = Unit.INSTANCE;
        lambda.invokeSuspend(result);
        return result;
    }

    /**
     * Updates the view model's screen state with the received portrait summary.
     * <p>
     * Uses a compare-and-set loop to replace the {@link MainUiState} with a copy
     * that holds the new portrait summary.
     * </p>
     *
     * @param result the value the coroutine is resumed with
     * @return {@link Unit} once the update is complete
     */
    @Override
    public final Object invokeSuspend(Object result) {

        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        com.facebook.internal.y_2.b0(result);
        // Throws if something other than a PortraitSummary was passed; null passes the cast and is
        // stored in the state.
        PortraitSummary summary = (PortraitSummary) this.summary;
        p0_2 flow = this.viewModel.mutableScreenState;
        MainUiState stateCopy;
        do {
            result = flow.getValue();
            // The copy is rebuilt from the value just read on every pass, so a retry starts from
            // the latest state.
            stateCopy = MainUiState.copy((MainUiState) result, false, false, summary, 11);

        } while (!flow.p(result, stateCopy));
        return Unit.INSTANCE;
    }
}
