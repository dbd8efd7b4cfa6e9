/*
 * Coroutine body that sets visibleState to true when run; create makes a fresh copy bound to the
 * given continuation, and invoke runs that copy at once.
 */
package app.telrevel.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ToggleVisibilityEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState visibleState;

    public ToggleVisibilityEffect(MutableState visibleState, Continuation continuation) {
        super(2, continuation);
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        // The value argument is dropped; only visibleState is carried into the new instance.
        return new ToggleVisibilityEffect(this.visibleState, continuation);
    }

    @Override
    public final Object invoke(final Object o1, final Object o2) {
        final ToggleVisibilityEffect toggleVisibilityEffect = (ToggleVisibilityEffect)this.create(o1, (Continuation) o2);
        final Unit instance = Unit.INSTANCE;
        // invokeSuspend here never suspends, so its result is ignored and Unit is returned
        // directly.
        toggleVisibilityEffect.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object coroutineUninterceptedOrReturn) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed previous result is rethrown before visibleState is touched.
        ResultKt.throwOnFailure(coroutineUninterceptedOrReturn);
        this.visibleState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
