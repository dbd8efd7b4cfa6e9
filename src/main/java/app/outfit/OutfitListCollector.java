/*
 * Suspend block that turns each emitted outfit list into a screen state on the view model. m
 * builds a fresh instance through h with the list stored in L$0, then runs its body n with Unit. n
 * writes EmptyState for an empty list and a new OutfitSuccessState wrapping the list otherwise,
 * both through mutableState.r.
 */
package app.outfit;

import Ca.p0_2;

import Z9.D_2;

import java.util.List;

public final class OutfitListCollector extends fa.i_2 implements oa.e_2 {
    public Object L$0;
    public final OutfitViewModel this$0;

    public OutfitListCollector(OutfitViewModel outfitViewModel, da.e_2 continuation) {
        super(2, continuation);
        this.this$0 = outfitViewModel;
    }

    @Override
    public final da.e_2 h(da.e_2 continuation, Object obj) {
        OutfitListCollector outfitListCollector = new OutfitListCollector(this.this$0, continuation);
        outfitListCollector.L$0 = obj;
        return outfitListCollector;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        List list = (List) obj;
        OutfitListCollector outfitListCollector = (OutfitListCollector) h((da.e_2) obj2, list);
        D_2 unit = D_2.a;
        outfitListCollector.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        ea.a_2 coroutineSingletons = ea.a_2.COROUTINE_SUSPENDED;
        com.facebook.internal.y_2.b0(obj);
        List list = (List) this.L$0;

        // An empty list never reaches OutfitSuccessState, so a success state always holds at least
        // one outfit.
        if (list.isEmpty()) {
            p0_2 mutableState = this.this$0.mutableState;
            // The shared EmptyState.INSTANCE is written because all EmptyState objects compare
            // equal anyway.
            mutableState.r(null, EmptyState.INSTANCE);
        } else {
            p0_2 mutableState = this.this$0.mutableState;
            mutableState.r(null, new OutfitSuccessState(list));
        }

        return D_2.a;
    }
}
