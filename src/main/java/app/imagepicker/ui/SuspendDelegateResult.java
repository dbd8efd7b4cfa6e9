/*
 * Continuation state for ModelMappingCollector.emit. Each resume keeps the incoming value in
 * result, marks label with its top bit, and calls emit again with null and this object.
 */
package app.imagepicker.ui;

import app.repository.ModelMappingCollector;

public final class SuspendDelegateResult extends fa.c_2 {

    public Object result;
    public final ModelMappingCollector delegate;
    public int label;

    public SuspendDelegateResult(ModelMappingCollector modelMappingCollector, da.e_2 continuation) {
        super(continuation);
        this.delegate = modelMappingCollector;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Bit 31 is OR-ed in, so any existing low bits of label are kept; for example, 2 becomes
        // 0x80000002.
        this.label |= 0x80000000;
        return delegate.emit(null, this);
    }
}
