/*
 * Shared two-argument composable bodies for outfit menu and sheet slots, one per integer variant.
 * Even variants 0 to 8 draw a text from a string resource, and odd variants 1 to 9 draw a drawable
 * resource with color h0.w_2.g. Any other variant draws an icon described as "Menu" with no color
 * given. The static constants are the instances that OutfitMenuLambdas and OutfitSheetLambdas
 * wrap, so each variant is one object reused everywhere.
 */
package app.outfit;

import L.Q2_2;

import L.m0_2;

import Z9.D_2;

import app.clothe.PortraitUi;

import app.clothe.DpUtil;

import app.theme.ButtonColors;

public final class OutfitContentLambda implements oa.e_2 {
    /**
     * Each constant fixes one variant from 0 to 10; INSTANCE holds 0, which OutfitMenuLambdas uses
     * as the edit label.
     */
    public static final OutfitContentLambda INSTANCE = new OutfitContentLambda(0);
    public static final OutfitContentLambda EDIT_ICON = new OutfitContentLambda(1);
    public static final OutfitContentLambda SAVE_LABEL = new OutfitContentLambda(2);
    public static final OutfitContentLambda SAVE_ICON = new OutfitContentLambda(3);
    public static final OutfitContentLambda SHARE_LABEL = new OutfitContentLambda(4);
    public static final OutfitContentLambda SHARE_ICON = new OutfitContentLambda(5);
    public static final OutfitContentLambda DELETE_LABEL = new OutfitContentLambda(6);
    public static final OutfitContentLambda DELETE_ICON = new OutfitContentLambda(7);
    public static final OutfitContentLambda ACTION_LABEL = new OutfitContentLambda(8);
    public static final OutfitContentLambda ACTION_ICON = new OutfitContentLambda(9);
    public static final OutfitContentLambda MENU_ICON = new OutfitContentLambda(10);

    // Selects which text or icon this lambda renders
    public final int variant;

    /**
     * Values above 9, or below 0, take the default branch and draw the menu icon.
     */
    public OutfitContentLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                O.p_2 composer = (O.p_2) obj;
                // Every branch starts with the same skip test: low two bits of the changed flags
                // equal to 2 plus the composer allowing it means K() is called and nothing is
                // drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    String stringResource = PortraitUi.stringResource(2131952608, composer);
                    // The mask 131070 has all bits 1 to 16 set and bit 0 clear, so only the text
                    // argument is supplied and every other argument takes its default.
                    Q2_2.b(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return D_2.a;
            }
            case 1: {
                O.p_2 composer2 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.K();
                } else {
                    // All icon branches share flags 3120 and mask 4, leaving only the third
                    // argument, passed as null, to its default.
                    m0_2.a(DpUtil.painterResource(2131230924, composer2), null, null, h0.w_2.g, composer2, 3120, 4);
                }
                return D_2.a;
            }
            case 2: {
                O.p_2 composer3 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.x()) {
                    composer3.K();
                } else {
                    String stringResource2 = PortraitUi.stringResource(2131952609, composer3);
                    Q2_2.b(stringResource2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                }
                return D_2.a;
            }
            case 3: {
                O.p_2 composer4 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.x()) {
                    composer4.K();
                } else {
                    m0_2.a(DpUtil.painterResource(2131230923, composer4), null, null, h0.w_2.g, composer4, 3120, 4);
                }
                return D_2.a;
            }
            case 4: {
                O.p_2 composer5 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.x()) {
                    composer5.K();
                } else {
                    String stringResource3 = PortraitUi.stringResource(2131952610, composer5);
                    Q2_2.b(stringResource3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                }
                return D_2.a;
            }
            case 5: {
                O.p_2 composer6 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.x()) {
                    composer6.K();
                } else {
                    m0_2.a(DpUtil.painterResource(2131231172, composer6), null, null, h0.w_2.g, composer6, 3120, 4);
                }
                return D_2.a;
            }
            case 6: {
                O.p_2 composer7 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.x()) {
                    composer7.K();
                } else {
                    String stringResource4 = PortraitUi.stringResource(2131952607, composer7);
                    // Mask 131066 is 131070 minus 4, clearing bit 2 as well, so the third argument
                    // ButtonColors.filled is used instead of a default; flags 384 accompany it.
                    Q2_2.b(stringResource4, null, ButtonColors.filled, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 384, 0, 131066);
                }
                return D_2.a;
            }
            case 7: {
                O.p_2 composer8 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer8.x()) {
                    composer8.K();
                } else {
                    m0_2.a(DpUtil.painterResource(2131231187, composer8), null, null, h0.w_2.g, composer8, 3120, 4);
                }
                return D_2.a;
            }
            case 8: {
                O.p_2 composer9 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer9.x()) {
                    composer9.K();
                } else {
                    String stringResource5 = PortraitUi.stringResource(2131952677, composer9);
                    Q2_2.b(stringResource5, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                }
                return D_2.a;
            }
            case 9: {
                O.p_2 composer10 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer10.x()) {
                    composer10.K();
                } else {
                    m0_2.a(DpUtil.painterResource(2131231151, composer10), null, null, h0.w_2.g, composer10, 3120, 4);
                }
                return D_2.a;
            }
            default: {
                O.p_2 composer11 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer11.x()) {
                    composer11.K();
                } else {
                    // This icon passes "Menu" as its description and 0L as the color, and mask 12
                    // sets bits 2 and 3, so both the third and fourth arguments fall back to
                    // defaults.
                    m0_2.a(DpUtil.painterResource(2131231171, composer11), "Menu", null, 0L, composer11, 48, 12);
                }
                return D_2.a;
            }
        }
    }
}
