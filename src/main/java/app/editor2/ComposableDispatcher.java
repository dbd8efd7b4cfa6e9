/*
 * Holds an onClick callback and stored flags, and replays one of three composable calls with the
 * composer passed to m. Kind 0 calls a composable from another package, kind 1
 * ComposeHelpersKt.Tooltip, and any other kind WardrobeUi.PortraitGuideDialog. Each call receives
 * the same callback and composer.
 */
package app.editor2;

import app.wardrobe.ui2.WardrobeUi;
import helpers.ComposeHelpersKt;

public final class ComposableDispatcher implements oa.e_2 {
    public final oa.a_2 onClick;
    public final int changedFlags;
    public final int kind;

    public ComposableDispatcher(int changedFlags, int kind, oa.a_2 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Each branch sets bit 0 of the stored changedFlags before passing it through
                // O.d_2.X, so a stored value of 4 goes in as 5.
                int updateChangedFlags = O.d_2.X(this.changedFlags | 1);
                oa.a_2 callback = this.onClick;
                com.facebook.appevents.i_2.j(callback, composer, updateChangedFlags);
                return Z9.D_2.a;
            case 1:
                int updateChangedFlags2 = O.d_2.X(this.changedFlags | 1);
                ComposeHelpersKt.Tooltip(this.onClick, composer, updateChangedFlags2);
                return Z9.D_2.a;
            default:
                int i = this.changedFlags | 1;
                int updateChangedFlags3 = O.d_2.X(i);
                WardrobeUi.PortraitGuideDialog(this.onClick, composer, updateChangedFlags3);
                return Z9.D_2.a;
        }
    }
}
