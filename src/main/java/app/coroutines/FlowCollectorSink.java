/*
 * Keeps one value and stops the flow: emit writes the value into the shared Ref.ObjectRef and then
 * throws AbortFlowException, so collection ends at the first emitted item. Both index branches
 * behave the same.
 */
package app.coroutines;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorSink implements FlowCollector {
    public final int index;
    public final Ref.ObjectRef sink;

    public FlowCollectorSink(Ref.ObjectRef ref, int i) {
        this.index = i;
        this.sink = ref;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (index) {
            case 0:
                sink.element = obj;
                // The exception carries this sink as its owner, letting the code that catches it
                // tell this abort apart from one thrown by another collector.
                throw new AbortFlowException(this);
            default:
                sink.element = obj;
                throw new AbortFlowException(this);
        }
    }
}
