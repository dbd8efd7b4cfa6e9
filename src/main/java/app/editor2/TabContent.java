/*
 * Both forms keep a callback in content and an int in selectedTab, and m casts content back
 * according to kind. The tab form remembers one ClickCallbackAction per tab, kind 10 for the first
 * and kind 11 for the second, so tapping a tab passes its index to the stored one-argument
 * callback. The same int decides which tab is shown as selected and is passed on to each TabLabel.
 */
package app.editor2;

import app.telrevel.ui.TabLabel;
import theme.AppColors;

// Kind 0 draws a rounded button around CountdownCardContent; kind 1 draws the two wardrobe tabs.
public final class TabContent implements oa.e_2 {
    public final Z9.d_2 content;
    /**
     * For kind 1 this is the selected tab index, compared with 0 and 1; for kind 0 it is forwarded
     * unchanged to CountdownCardContent.
     */
    public final int selectedTab;
    public final int kind;

    public TabContent(oa.a_2 callback, int i2) {
        this.kind = 0;
        this.content = callback;
        this.selectedTab = i2;
    }

    public TabContent(int i2, oa.c_2 function1) {
        this.kind = 1;
        this.selectedTab = i2;
        this.content = function1;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.p_2 composer = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // The same 16 feeds both F.e_2.a and the modifier call, so changing one use
                    // leaves the other at 16.
                    float f2 = 16;
                    F.d_2 size = F.e_2.a(f2);
                    L.z0_2.b(androidx.compose.foundation.layout.a_2.g(a0.l_2.b, f2).l(androidx.compose.foundation.layout.c_2.a), size, L.z0_2.k(AppColors.DEFAULT, composer, 6), null, null, W.b_2.b(-970488789, new CountdownCardContent((oa.a_2) this.content, this.selectedTab), composer), composer, 196614, 24);
                }
                return Z9.D_2.a;
            default:
                O.p_2 composer2 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.K();
                } else {
                    // Exactly one tab is selected when selectedTab is 0 or 1; any other value
                    // leaves both tabs unselected.
                    boolean firstSelected = this.selectedTab == 0;
                    composer2.Q(1553550425);
                    oa.c_2 function1 = (oa.c_2) this.content;
                    boolean changed = composer2.f(function1);
                    Object rememberedValue = composer2.G();
                    if (changed || rememberedValue == O.l_2.a) {
                        // ClickCallbackAction kind 10 passes 0 to the callback and then logs the
                        // OUR_CLOTHES tab event.
                        rememberedValue = new ClickCallbackAction(10, function1);
                        composer2.a0(rememberedValue);
                    }
                    composer2.p(false);
                    // Each TabLabel gets both the selected index and its own index, 0 here and 1
                    // for the second tab.
                    L.y2.a(firstSelected, (oa.a_2) rememberedValue, null, false, 0L, 0L, null, W.b_2.b(1992070758, new TabLabel(this.selectedTab, 0), composer2), composer2, 12582912, 124);
                    boolean secondSelected = this.selectedTab == 1;
                    composer2.Q(1553566842);
                    boolean changed2 = composer2.f(function1);
                    Object rememberedValue2 = composer2.G();
                    if (changed2 || rememberedValue2 == O.l_2.a) {
                        // Kind 11 falls into ClickCallbackAction's default branch, which passes 1
                        // and logs the YOUR_CLOTHES tab event.
                        rememberedValue2 = new ClickCallbackAction(11, function1);
                        composer2.a0(rememberedValue2);
                    }
                    composer2.p(false);
                    L.y2.a(secondSelected, (oa.a_2) rememberedValue2, null, false, 0L, 0L, null, W.b_2.b(-1309852323, new TabLabel(this.selectedTab, 1), composer2), composer2, 12582912, 124);
                }
                return Z9.D_2.a;
        }
    }
}
