/*
 * Holds a Ref.ObjectRef holder, a FlowStage, the result and a label while Ca.c0_2.q is suspended.
 * invokeSuspend stores the result, sets the sign bit of label and calls q with two nulls and
 * itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class FlowTakeContinuation extends ContinuationImpl {
    public Ref.ObjectRef holder;
    public FlowStage stage;
    public Object result;
    public int label;

    public FlowTakeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Ca.c0_2.q(null, null, this);
    }
}
