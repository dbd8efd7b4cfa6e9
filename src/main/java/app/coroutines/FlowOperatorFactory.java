/*
 * A Flow whose collect picks a wiring recipe by kind. Most kinds wrap the downstream collector in
 * a FlowStage built with a fixed mode and the extra object, then collect the source into that
 * stage. Kinds 1 and 2 instead combine an array of flows through CombineSupport.combineAll. source
 * and extra are cast per kind, so a kind paired with the wrong types fails with ClassCastException
 * at collection time, not at construction.
 */
package app.coroutines;

import app.coroutines.internal.CombineSupport;
import app.repository.AppRepository;
import app.telrevel.ui.ComposableFunctions;
import app.telrevel.ui.RouteKey;
import app.media.MediaSource;
import app.occasion.OccasionViewModel;
import app.prefs.PreferenceSource;
import app.state.StateSnapshot;

import com.calvoza.telrevel.data.model.Gender;
import com.calvoza.telrevel.data.model.Occasion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowOperatorFactory implements Flow {
    /**
     * Selects the branch in collect; any value outside 0..7 takes the default branch.
     */
    public final int kind;
    /**
     * Upstream to collect from: a Flow[] for kinds 1 and 2, a BroadcastFlow for kind 6, an
     * EndlessFlow for the default branch, a Flow otherwise.
     */
    public final Object source;
    /**
     * Handed to the FlowStage or ClothePagingContinuation; its required type depends on kind, e.g.
     * PreferenceSource for kind 0.
     */
    public final Object extra;

    public FlowOperatorFactory(int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.source = obj;
        this.extra = obj2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    FlowStage stage = new FlowStage(4, collector, (PreferenceSource) extra);
                    Object result = ((Flow) source).collect(stage, continuation);
                    // A collection that finished without suspending has its return value replaced
                    // by Unit; a returned COROUTINE_SUSPENDED marker is passed up so the caller
                    // suspends too.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    // The ClothePagingContinuation is built with a null continuation, mode 1 and
                    // the RouteKey; kind 2 does the same with mode 2 and ComposableFunctions.
                    Object result = CombineSupport.combineAll(collector, continuation, new ClothePagingContinuation(null, (RouteKey) extra, 1), (Flow[]) source);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    Object result = CombineSupport.combineAll(collector, continuation, new ClothePagingContinuation(null, (ComposableFunctions) extra, 2), (Flow[]) source);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 3:
                {
                    FlowStage stage = new FlowStage(10, collector, (StateSnapshot) extra);
                    Object result = ((Flow) source).collect(stage, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 4:
                {
                    FlowStage stage = new FlowStage(11, collector, (AppRepository) extra);
                    Object result = ((Flow) source).collect(stage, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 5:
                {
                    FlowStage stage = new FlowStage(12, collector, (Gender) extra);
                    Object result = ((Flow) source).collect(stage, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 6:
                {
                    FlowStage stage = new FlowStage(15, collector, (MediaSource) extra);
                    // Kind 6 is the one branch that casts source to BroadcastFlow rather than
                    // Flow.
                    Object result = ((BroadcastFlow) source).collect(stage, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 7:
                {
                    FlowStage stage = new FlowStage(16, collector, (Occasion) extra);
                    Object result = ((Flow) source).collect(stage, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            default:
                {
                    FlowStage stage = new FlowStage(17, collector, (OccasionViewModel) extra);
                    ((EndlessFlow) source).collect(stage, continuation);
                    // The result of collect is not inspected; this branch returns
                    // COROUTINE_SUSPENDED whether or not collection suspended.
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
        }
    }
}
