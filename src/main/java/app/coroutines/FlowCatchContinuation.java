/*
 * Holds the shared Ref.ObjectRef holder, a FlowCollectorSink, the result and a label while
 * Ca.c0_2.p is suspended. invokeSuspend stores the result, sets the sign bit of label and calls p
 * again with null and itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class FlowCatchContinuation extends ContinuationImpl {
    public Ref.ObjectRef holder;
    public FlowCollectorSink sink;
    public Object result;
    public int label;

    public FlowCatchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Ca.c0_2.p(null, this);
    }
}
