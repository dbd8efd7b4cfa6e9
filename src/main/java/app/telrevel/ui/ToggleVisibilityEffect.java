package app.telrevel.ui;

public final class ToggleVisibilityEffect extends fa.i_2 implements oa.e_2 {
    public final O.b0_2 visibleState;

    public ToggleVisibilityEffect(O.b0_2 visibleState, da.e_2 continuation) {
        super(2, continuation);
        this.visibleState = visibleState;
    }

    @Override
    public final da.e_2 h(final da.e_2 continuation, final Object value) {
        // Each call builds a new instance that shares the same visibleState but carries the given
        // continuation.
        return new ToggleVisibilityEffect(this.visibleState, continuation);
    }

    @Override
    public final Object m(final Object o1, final Object o2) {
        final ToggleVisibilityEffect toggleVisibilityEffect = (ToggleVisibilityEffect)this.h((da.e_2)o2, o1);
        final Z9.D_2 instance = Z9.D_2.a;
        toggleVisibilityEffect.n(instance);
        return instance;
    }

    @Override
    public final Object n(final Object coroutineUninterceptedOrReturn) {
        final ea.a_2 coroutine_SUSPENDED = ea.a_2.COROUTINE_SUSPENDED;
        com.facebook.internal.y_2.b0(coroutineUninterceptedOrReturn);
        // Only ever sets the value to true; nothing in this class sets it back to false.
        this.visibleState.setValue(Boolean.TRUE);
        return Z9.D_2.a;
    }
}
