/*
 * Captures every argument of one call to com.facebook.appevents.g_2.a so that m can replay it
 * later with a different O.p_2. m casts its first argument to O.p_2 and null-checks the second
 * through getClass, ignoring its value. It then forwards all captured values plus two flag values,
 * and returns Z9.D_2.a.
 */
package app.imagepicker.ui;

import app.media.SnapAsset;

public final class PickerContentBinder implements oa.e_2 {

    public final SnapAsset request;
    public final boolean enabled;
    public final oa.c_2 onChange;
    public final a0.o_2 theme;
    public final boolean selected;
    public final Integer count;
    public final boolean loading;
    public final boolean dismissible;
    public final oa.c_2 onDismiss;
    public final oa.c_2 onConfirm;
    public final int flags;
    public final int changed;

    public PickerContentBinder(SnapAsset snapAsset, boolean enabled, oa.c_2 onChange, a0.o_2 theme, boolean selected, Integer count, boolean loading, boolean dismissible, oa.c_2 onDismiss, oa.c_2 onConfirm, int flags, int changed) {
        this.request = snapAsset;
        this.enabled = enabled;
        this.onChange = onChange;
        this.theme = theme;
        this.selected = selected;
        this.count = count;
        this.loading = loading;
        this.dismissible = dismissible;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before the value passes through O.d_2.X. For example, flags 6 goes in
        // as 7, and flags 7 stays 7.
        int updatedFlags = O.d_2.X(flags | 1);
        oa.c_2 confirm = this.onConfirm;
        // Unlike flags, changed is forwarded exactly as stored, without bit 0 added.
        int changedFlags = this.changed;
        com.facebook.appevents.g_2.a(request, enabled, onChange, theme, selected, count, loading, dismissible, onDismiss, confirm, composer, updatedFlags, changedFlags);
        return Z9.D_2.a;
    }
}
