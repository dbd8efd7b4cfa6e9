/*
 * Carries FlowStage.emit across a suspension, keeping an owner stage and argument alongside label
 * and result. invokeSuspend records the result, sets the sign bit of label and re-enters emit on
 * the stage given to the constructor.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PredicateContinuation extends ContinuationImpl {
    public final FlowStage this$0;
    public Object argument;
    public int label;
    public FlowStage owner;
    public Object result;

    public PredicateContinuation(FlowStage stage, Continuation continuation) {
        super(continuation);
        this.this$0 = stage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
