/*
 * Composable callback that wraps a WardrobeContentLambda, built from its five captured values, in
 * a z0_2.b call. That call also receives F.e_2.a(12) and a tint derived from fixed numbers. When
 * the skip test passes it calls K and builds nothing.
 */
package app.portrait.ui;

import Ea.c_2;
import h0.r_2;
import L.V1_2;
import L.z0_2;
import O.p_2;
import Z9.D_2;
import app.editor2.WardrobeContentLambda;
import app.spotlight.HighlightController;
import oa.a_2;
import oa.e_2;
import v.w_2;
import W.b_2;

public final class ContentLambda2 implements e_2 {
    public final c_2 navigation;
    public final V1_2 viewModel;
    public final HighlightController theme;
    public final a_2 onBack;
    public final a_2 onDone;

    public ContentLambda2(c_2 navigation, V1_2 viewModel, HighlightController theme,
                          a_2 onBack, a_2 onDone) {
        this.navigation = navigation;
        this.viewModel = viewModel;
        this.theme = theme;
        this.onBack = onBack;
        this.onDone = onDone;
    }

    @Override
    public final Object m(Object first, Object second) {
        p_2 composer = (p_2) first;
        // Composes the content unless the group can be skipped.
        if ((((Number) second).intValue() & 3) != 2 || !composer.x()) {
            F.d_2 size = F.e_2.a(12);
            w_2 tint = com.facebook.appevents.g_2.b(r_2.b(452984831), 1);
            c_2 navigation = this.navigation;
            a_2 onBack = this.onBack;
            a_2 onDone = this.onDone;
            V1_2 viewModel = this.viewModel;
            HighlightController theme = this.theme;
            // The inner content goes through b_2.b with a fixed key, so each composing call
            // creates a new WardrobeContentLambda while the key stays the same. The two trailing
            // integers are passed unchanged.
            z0_2.b(null, size, null, null, tint,
                    b_2.b(89547213,
                            new WardrobeContentLambda(navigation, viewModel, theme, onBack, onDone),
                            composer),
                    composer, 221184, 13);
        } else {
            composer.K();
        }
        return D_2.a;
    }
}
