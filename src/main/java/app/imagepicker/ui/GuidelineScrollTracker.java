/*
 * Coroutine body that takes a boolean and logs a GUIDELINE_SCROLL event only when that boolean is
 * true. invoke builds a fresh instance through create, which stores the boolean in enabled, and
 * then runs invokeSuspend on it with Unit. The body finishes without suspending and returns Unit
 * on both paths.
 */
package app.imagepicker.ui;

import app.telrevel.ui.PaywallKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class GuidelineScrollTracker extends SuspendLambda implements Function2<Object, Object, Object> {

    public boolean enabled;

    public GuidelineScrollTracker(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        GuidelineScrollTracker tracker = new GuidelineScrollTracker(2, continuation);
        // The boolean argument is stored on the new instance, because invokeSuspend reads it from
        // the enabled field.
        tracker.enabled = ((Boolean) obj).booleanValue();
        return tracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        // The unboxed value is discarded. A null argument therefore throws here, before any
        // instance is created.
        bool.booleanValue();
        GuidelineScrollTracker tracker = (GuidelineScrollTracker) create(bool, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is dropped, and Unit is returned in its place.
        tracker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before enabled is read. The Unit passed by invoke goes
        // straight through.
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            PaywallKt.logEvent("GUIDELINE_SCROLL");
        }
        return Unit.INSTANCE;
    }
}
