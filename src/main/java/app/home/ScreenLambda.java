/*
 * Draws one part of a tab, picked by kind: kind 0 resolves the tab's icon with DpUtil.dp and
 * passes it to m0_2.a, while any other kind reads the tab's label string with
 * PortraitUi.stringResource and passes it to Q2_2.b. Both branches first test the int argument
 * together with the composer.
 */
package app.home;

import L.Q2_2;
import L.m0_2;
import O.p_2;
import app.clothe.DpUtil;
import app.clothe.PortraitUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {

    public final int kind;
    public final HomeTab args;

    public ScreenLambda(HomeTab args, int kind) {
        this.kind = kind;
        this.args = args;
    }

    @Override
    public final Object invoke(Object composer, Object intObject) {
        int $ = kind;
        // The second argument arrives boxed as a Number, and only its low two bits are tested. For
        // example, 6 gives 6 & 3 = 2, while 7 gives 3.
        int xs = ((Number) (Object) intObject).intValue();

        p_2 composer_ = (p_2) composer;

        switch ($) {
            case 0: {
                // region icon
                if ((xs & 3) == 2 && composer_.x()) {
                    // K() is called, and nothing is drawn, only when those bits equal 2 and
                    // composer_.x() returns true. In every other case the draw call runs.
                    composer_.K();
                } else {
                    m0_2.a(DpUtil.dp(this.args.icon, composer_), null, null, 0L, composer_, 48, 12);
                }
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here, so kind 1 and kind 5 both show the label.
            default: {
                // region label res
                if ((xs & 3) == 2 && composer_.x()) {
                    composer_.K();
                } else {
                    Q2_2.b(PortraitUi.stringResource(this.args.labelRes, composer_),
                            null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,
                            null, composer_, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
