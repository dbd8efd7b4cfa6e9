/*
 * Records the arguments of one of two composable calls and replays them with the composer given to
 * m. Kind 0, from the first constructor, calls ComposeUiUtilsKt.OutfitItemCard with a ClotheEntry
 * and three callbacks; kind 1, from the second, calls TryOnComposablesKt.showScrollableColumn with
 * pager, scroll and content arguments. The shared Object fields are cast back in m, so their
 * meaning depends on kind.
 */
package app.editor2;

import app.occasion.TryOnComposablesKt;
import app.ui.util.ComposeUiUtilsKt;

public final class ScreenLambda2 implements oa.e_2 {
    public final a0.o_2 modifier;
    public final boolean enabled;
    public final int changedFlags;
    public final Object state;
    public final Object onChange;
    public final Object onDismiss;
    /**
     * Holds the click callback for kind 0 and the scroll content for kind 1, not a shape.
     */
    public final Z9.d_2 shape;
    /**
     * Fixed by the constructor used; m treats any value other than 0 as the scroll-column form.
     */
    public final int kind;

    public ScreenLambda2(boolean z5, ClotheEntry outfitItem, oa.c_2 onChange, oa.c_2 onDismiss, oa.a_2 onClick, a0.o_2 modifier, int i6) {
        this.kind = 0;
        this.enabled = z5;
        this.state = outfitItem;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.shape = onClick;
        this.modifier = modifier;
        this.changedFlags = i6;
    }

    public ScreenLambda2(a0.o_2 modifierChain, v.t0_2 pagerState, z.i_2 scrollState, a0.c_2 scrollConfig, boolean z5, W.a_2 scrollContent, int i6) {
        this.kind = 1;
        this.modifier = modifierChain;
        this.state = pagerState;
        this.onChange = scrollState;
        this.onDismiss = scrollConfig;
        this.enabled = z5;
        this.shape = scrollContent;
        this.changedFlags = i6;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of the stored changedFlags is set before O.d_2.X, so a stored 8 goes in as
                // 9.
                int updateChangedFlags = O.d_2.X(this.changedFlags | 1);
                oa.a_2 callback = (oa.a_2) this.shape;
                // Argument order differs from the constructor: enabled comes first, and the click
                // callback goes before the modifier.
                ComposeUiUtilsKt.OutfitItemCard(this.enabled, (ClotheEntry) this.state, (oa.c_2) this.onChange, (oa.c_2) this.onDismiss, callback, this.modifier, composer, updateChangedFlags);
                return Z9.D_2.a;
            default:
                O.p_2 composer2 = (O.p_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = O.d_2.X(this.changedFlags | 1);
                W.a_2 scrollContent = (W.a_2) this.shape;
                TryOnComposablesKt.showScrollableColumn(this.modifier, (v.t0_2) this.state, (z.i_2) this.onChange, (a0.c_2) this.onDismiss, this.enabled, scrollContent, composer2, updateChangedFlags2);
                return Z9.D_2.a;
        }
    }
}
