/*
 * Resumes FittingRoomViewModel.findClothe. Each resumption records the incoming result, marks
 * label with its sign bit and re-enters findClothe with this object, so findClothe can continue
 * from the state held in these public fields.
 */
package app.editor2;

import app.continuation.ContinuationImpl;

public final class PagedCallbackContinuation extends ContinuationImpl {
    public String savedText;
    public Object result;
    public int label;
    public FittingRoomViewModel savedViewModel;
    public final FittingRoomViewModel viewModel;

    public PagedCallbackContinuation(final FittingRoomViewModel fittingRoomViewModel, final ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = fittingRoomViewModel;
    }

    @Override
    public final Object invokeSuspend(final Object invokeSuspend) {
        this.result = invokeSuspend;
        // high bit marks a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // findClothe's return value is handed straight back, so whatever it yields reaches the
        // caller unchanged.
        return FittingRoomViewModel.findClothe(this.viewModel, null, this);
    }
}
