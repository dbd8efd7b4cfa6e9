/*
 * Keeps label and result for ForwardingCollector.emit across a suspension. invokeSuspend stores
 * the resumed result, sets the sign bit of label and calls emit again on the collector captured at
 * construction, with null as the value.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowThrottleContinuation extends ContinuationImpl {
    public final ForwardingCollector this$0;
    public int label;
    public Object result;

    public FlowThrottleContinuation(ForwardingCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
