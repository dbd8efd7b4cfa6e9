/*
 * A suspend predicate on an int: invoke unboxes the number, builds a fresh instance holding it
 * through create, and runs invokeSuspend on it, which answers whether the count is positive.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlowPredicateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public int count;

    public FlowPredicateSuspend(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FlowPredicateSuspend fn = new FlowPredicateSuspend(2, continuation);
        // Each call gets its own instance, so count is never shared between invocations.
        fn.count = ((Number) obj).intValue();
        return fn;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        return ((FlowPredicateSuspend) create(intValue, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // After any failure is rethrown, the answer is count > 0: 3 gives true, while 0 and -2
        // give false.
        return Boolean.valueOf(count > 0);
    }
}
