/*
 * Resumption record for ModelMappingCollector.emit. n stores the resumed value, sets the label's
 * sign bit, and calls emit again with null as the value and this object as the continuation.
 */
package app.portrait.ui;

import fa.c_2;

import app.repository.ModelMappingCollector;

public final class ContinuationWrapper extends c_2 {
    public final ModelMappingCollector owner;
    public int label;
    public Object result;

    public ContinuationWrapper(ModelMappingCollector owner,
                               da.e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // Marks the call as a resumption before re-entering the suspend function.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
