/*
 * Resumes emit by keeping the incoming value and calling back into it with this object as the
 * continuation, so its progress survives suspension.
 */
package app.editor2;

import app.repository.ModelMappingCollector;

// Coroutine continuation for ModelMappingCollector.emit.
public final class ViewModelContinuation extends fa.c_2 {
    public final ModelMappingCollector dataSource;
    public Object result;
    public int stateFlags;

    public ViewModelContinuation(ModelMappingCollector dataSource, da.e_2 continuation) {
        super(continuation);
        this.dataSource = dataSource;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // OR-ing Integer.MIN_VALUE turns on only the top bit of stateFlags and keeps any lower
        // bits unchanged.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.dataSource.emit(null, this);
    }
}
