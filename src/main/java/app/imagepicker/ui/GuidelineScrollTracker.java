package app.imagepicker.ui;

import app.telrevel.ui.PaywallKt;

/**
 * Logs GUIDELINE_SCROLL each time it runs with true. False does nothing.
 */
public final class GuidelineScrollTracker extends fa.i_2 implements oa.e_2 {

    public boolean enabled;

    public GuidelineScrollTracker(int i, da.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final da.e_2 h(da.e_2 continuation, Object obj) {
        GuidelineScrollTracker tracker = new GuidelineScrollTracker(2, continuation);
        // The boolean argument is stored on the new instance, because n reads it from the enabled
        // field.
        tracker.enabled = ((Boolean) obj).booleanValue();
        return tracker;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        bool.booleanValue();
        GuidelineScrollTracker tracker = (GuidelineScrollTracker) h((da.e_2) obj2, bool);
        Z9.D_2 unit = Z9.D_2.a;
        tracker.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        ea.a_2 coroutineSingletons = ea.a_2.COROUTINE_SUSPENDED;
        com.facebook.internal.y_2.b0(obj);
        if (this.enabled) {
            PaywallKt.logEvent("GUIDELINE_SCROLL");
        }
        return Z9.D_2.a;
    }
}
