package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state used by {@link HomeViewModel#destroy}.
 */
public final class RetryContinuation extends ContinuationImpl {

    public Object result;

    public int resumeState;

    public HomeViewModel savedViewModel;

    /**
     * pending is fixed at construction and is passed back to destroy on every resumption.
     */
    public final HomeViewModel pending;

    /**
     * Constructs a {@code RetryContinuation} for the given view model.
     *
     * @param obj the home view model the suspended call belongs to
     * @param context the continuation to resume when done
     */
    public RetryContinuation(HomeViewModel obj, ContinuationImpl context) {
        super(context);
        this.pending = obj;
    }

    /**
     * Stores the result, marks the continuation as resumed and calls back into
     * {@link HomeViewModel#destroy}.
     *
     * @param result the result the coroutine is resumed with
     * @return the result of {@link HomeViewModel#destroy}, or an indication of suspension
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR sets only the sign bit and keeps the lower bits, so resumeState is always negative
        // after this line.
        this.resumeState |= Integer.MIN_VALUE;
        // Re-enters destroy with this same continuation and the view model it was created for.
        return HomeViewModel.destroy(this.pending, this);
    }
}
