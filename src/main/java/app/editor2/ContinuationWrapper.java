/*
 * Resumes invokeSuspend by storing the incoming value and calling back into it with this object as
 * the continuation, so state is kept across suspensions.
 */
package app.editor2;

import app.coroutines.FlowStage;

// Coroutine continuation for FlowStage.invokeSuspend.
public final class ContinuationWrapper extends fa.c_2 {
    public final FlowStage dataSource;
    public Object result;
    public int stateFlags;

    public ContinuationWrapper(FlowStage dataSource, da.e_2 continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE turns on only the top bit of stateFlags and leaves any lower
        // bits as they were.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.dataSource.invokeSuspend(null, this);
    }
}
