/*
 * Resumption record for SuspendingTask.run. n saves the value it is resumed with, sets the label's
 * sign bit, and re-enters run with this same object as its continuation. For example, label 2
 * becomes -2147483646.
 */
package app.media.metrics;

import fa.c_2;

public final class SuspendContinuation extends c_2 {
    public final SuspendingTask owner;
    public int label;
    public Object result;
    public Ba.c_2 flowCollector;
    public SuspendingTask sharedFlow;

    public SuspendContinuation(SuspendingTask owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}
