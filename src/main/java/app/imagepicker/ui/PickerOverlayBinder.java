/*
 * Captures the arguments of one call to com.facebook.appevents.g_2.g so that m can replay it with
 * the O.p_2 passed as its first argument. The second argument is only null-checked. The single
 * flag value is changed with bit 0 set and run through O.d_2.X, so 0 becomes 1 before that step. m
 * returns Z9.D_2.a.
 */
package app.imagepicker.ui;

import app.media.SampleImage;

public final class PickerOverlayBinder implements oa.e_2 {

    public final SampleImage config;
    public final oa.c_2 onClick;
    public final a0.o_2 shape;
    public final boolean enabled;
    public final Integer tint;
    public final boolean visible;
    public final oa.c_2 onLongClick;
    public final int changed;

    public PickerOverlayBinder(SampleImage config, oa.c_2 onClick, a0.o_2 shape, boolean enabled, Integer tint, boolean visible, oa.c_2 onLongClick, int changed) {
        this.config = config;
        this.onClick = onClick;
        this.shape = shape;
        this.enabled = enabled;
        this.tint = tint;
        this.visible = visible;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = O.d_2.X(changed | 1);
        boolean isVisible = this.visible;
        oa.c_2 longClick = this.onLongClick;
        com.facebook.appevents.g_2.g(config, onClick, shape, this.enabled, tint, isVisible, longClick, composer, updatedFlags);
        return Z9.D_2.a;
    }
}
