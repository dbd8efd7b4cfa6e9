/*
 * Keeps the suspended state of FlowStage.emit between resumptions in the argument, collector,
 * label and result fields. invokeSuspend hands control back to the emit of the stage given to the
 * constructor.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public Object argument;
    public FlowCollector collector;
    public int label;
    public final FlowStage this$0;
    public Object result;

    public CollectContinuation(FlowStage flowStage, Continuation continuation) {
        super(continuation);
        this.this$0 = flowStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; the lower bits of label stay as they were, and emit is given
        // null in place of a value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
