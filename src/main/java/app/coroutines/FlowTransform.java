/*
 * A Flow that inserts one collector, chosen by kind, between its upstream and the caller's
 * collector, then collects upstream into it. Kinds 0 to 23 give a MappingCollector whose mode
 * mostly equals kind but is remapped for 11 to 16 and shifted by one from 17 onward. Every other
 * kind gives a RepositoryCollector with mode 13.
 */
package app.coroutines;

import app.data.RepositoryCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowTransform implements Flow {
    public final int kind;
    public final Flow upstream;

    public FlowTransform(Flow upstream, int i2) {
        this.kind = i2;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        FlowCollector downstream;
        // The mode passed on differs from kind from 11 upward, so each added kind needs its mode
        // checked against this table rather than assumed equal.
        switch (kind) {
            case 0:
                downstream = new MappingCollector(collector, 0);
                break;
            case 1:
                downstream = new MappingCollector(collector, 1);
                break;
            case 2:
                downstream = new MappingCollector(collector, 2);
                break;
            case 3:
                downstream = new MappingCollector(collector, 3);
                break;
            case 4:
                downstream = new MappingCollector(collector, 4);
                break;
            case 5:
                downstream = new MappingCollector(collector, 5);
                break;
            case 6:
                downstream = new MappingCollector(collector, 6);
                break;
            case 7:
                downstream = new MappingCollector(collector, 7);
                break;
            case 8:
                downstream = new MappingCollector(collector, 8);
                break;
            case 9:
                downstream = new MappingCollector(collector, 9);
                break;
            case 10:
                downstream = new MappingCollector(collector, 10);
                break;
            // Kinds 11 to 15 map to modes 12 to 16, and kind 16 maps back to mode 11, so mode 11
            // is still reached.
            case 11:
                downstream = new MappingCollector(collector, 12);
                break;
            case 12:
                downstream = new MappingCollector(collector, 13);
                break;
            case 13:
                downstream = new MappingCollector(collector, 14);
                break;
            case 14:
                downstream = new MappingCollector(collector, 15);
                break;
            case 15:
                downstream = new MappingCollector(collector, 16);
                break;
            case 16:
                downstream = new MappingCollector(collector, 11);
                break;
            // From 17 to 23 the mode is kind + 1, e.g. kind 20 gives mode 21; no kind yields mode
            // 17.
            case 17:
                downstream = new MappingCollector(collector, 18);
                break;
            case 18:
                downstream = new MappingCollector(collector, 19);
                break;
            case 19:
                downstream = new MappingCollector(collector, 20);
                break;
            case 20:
                downstream = new MappingCollector(collector, 21);
                break;
            case 21:
                downstream = new MappingCollector(collector, 22);
                break;
            case 22:
                downstream = new MappingCollector(collector, 23);
                break;
            case 23:
                downstream = new MappingCollector(collector, 24);
                break;
            // Negative kinds and kinds of 24 or more all land here.
            default:
                downstream = new RepositoryCollector(collector, 13);
                break;
        }
        result = upstream.collect(downstream, continuation);
        // Any finished result is replaced by Unit; only the COROUTINE_SUSPENDED marker is passed
        // through unchanged.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
