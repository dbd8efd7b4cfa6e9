/*
 * Two-mode callback behind the shared ON_CREATE and ON_SHOW instances. m reads a composer and an
 * integer from its arguments and always returns D_2.a. Mode 0 never emits content and only calls K
 * when the skip test passes. Every other mode draws the painter that
 * PortraitComposables.loadPainter returns for a fixed number through m0_2.a, and calls K instead
 * when the test passes.
 */
package app.portrait.ui;

import L.m0_2;

import Z9.D_2;

import O.p_2;
import app.clothe.PortraitComposables;
import A9.a_2;
import oa.e_2;

public final class ComposeLambdaHolder implements e_2 {
    public static final ComposeLambdaHolder ON_CREATE = new ComposeLambdaHolder(0);
    public static final ComposeLambdaHolder ON_SHOW = new ComposeLambdaHolder(1);

    public final int mode;

    public ComposeLambdaHolder(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object m(Object first, Object second) {
        switch (mode) {
            case 0: {
                p_2 composer = (p_2) first;
                // Skips the group when recomposition is not needed.
                if ((((Number) second).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                }
                return D_2.a;
            }
            default: {
                p_2 composer = (p_2) first;
                // This is the mode 0 test inverted. With second = 6, 6 & 3 is 2, so K runs if x()
                // is true. With second = 7 the result is 3, so the painter is drawn.
                if ((((Number) second).intValue() & 3) != 2 || !composer.x()) {
                    m0_2.a(PortraitComposables.loadPainter(2131231032, composer), null, null,
                            a_2.a, composer, 3120, 4);
                } else {
                    composer.K();
                }
                return D_2.a;
            }
        }
    }
}
