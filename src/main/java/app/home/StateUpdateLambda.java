package app.home;

import Ca.p0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine suspend lambda that resets the view model's event state to
 * {@link EmptyEvent}.
 */
public final class StateUpdateLambda extends SuspendLambda implements Function2 {

    public final HomeViewModel viewModel;

    /**
     * Constructs a StateUpdateLambda with the specified HomeViewModel.
     *
     * @param viewModel The HomeViewModel instance.
     * @param continuation The continuation to resume when done.
     */
    public StateUpdateLambda(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * Creates a new instance of this lambda bound to the given completion.
     *
     * @param completion the {@link Continuation completion} to be resumed
     * @return a new {@link Continuation} instance
     */
    @Override
    public final Continuation h(Continuation completion, Object obj) {
        return new StateUpdateLambda(this.viewModel, completion);
    }

    /**
     * Creates a new instance for the given completion and runs it.
     *
     * @param scope the coroutine scope
     * @param continuation the completion to be resumed
     * @return {@link Unit}
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance built by h runs the body, not this one; h ignores the scope argument.
        StateUpdateLambda lambda = (StateUpdateLambda) h((Continuation) continuation, scope);
        Unit result = Unit.INSTANCE;
        // invokeSuspend's return value is dropped, so invoke always yields Unit.
        lambda.invokeSuspend(result);
        return result;
    }

    /**
     * Replaces the current event with {@link EmptyEvent#INSTANCE} using a compare-and-set loop.
     *
     * @param result the value the coroutine is resumed with
     * @return {@link Unit}
     */
    @Override
    public final Object invokeSuspend(Object result) {

        // No path in this body suspends; it always ends by returning Unit.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        com.facebook.internal.y_2.b0(result);
        p0_2 flow = viewModel.mutableUpdateState;

        // The value is re-read on each pass, and the loop repeats until p returns true for that
        // value and EmptyEvent.INSTANCE.
        do {
            result = flow.getValue();
        } while (!flow.p(result, EmptyEvent.INSTANCE));
        return Unit.INSTANCE;
    }
}
