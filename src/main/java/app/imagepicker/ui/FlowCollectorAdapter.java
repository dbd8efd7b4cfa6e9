/*
 * Adapts a source so that every caller's collector is wrapped in a ModelMappingCollector before
 * the wrapper is passed to the source's b. The kind only chooses the integer given to that
 * wrapper: kind 0 gives 10, kind 1 gives 14, kind 2 gives 15, and any other kind gives 16.
 */
package app.imagepicker.ui;

import app.repository.ModelMappingCollector;

public final class FlowCollectorAdapter implements Ca.f_2 {

    public final int kind;
    /**
     * Shared by every call to b. The caller's collector is never passed to it directly, only
     * inside a ModelMappingCollector.
     */
    public final Ca.X_2 source;

    public FlowCollectorAdapter(Ca.X_2 stateFlow, int i) {
        this.kind = i;
        this.source = stateFlow;
    }

    @Override
    public final Object b(Ca.g_2 flowCollector, da.e_2 continuation) {
        Ca.X_2 stateFlow = source;
        switch (kind) {
            case 0:
                ModelMappingCollector collector = new ModelMappingCollector(flowCollector, 10);
                stateFlow.b(collector, continuation);
                return ea.a_2.COROUTINE_SUSPENDED;
            case 1:
                ModelMappingCollector collector2 = new ModelMappingCollector(flowCollector, 14);
                stateFlow.b(collector2, continuation);
                return ea.a_2.COROUTINE_SUSPENDED;
            case 2:
                ModelMappingCollector collector3 = new ModelMappingCollector(flowCollector, 15);
                stateFlow.b(collector3, continuation);
                return ea.a_2.COROUTINE_SUSPENDED;
            default:
                ModelMappingCollector collector4 = new ModelMappingCollector(flowCollector, 16);
                stateFlow.b(collector4, continuation);
                return ea.a_2.COROUTINE_SUSPENDED;
        }
    }
}
