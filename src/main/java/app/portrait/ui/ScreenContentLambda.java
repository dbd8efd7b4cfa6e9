/*
 * One class serving three composable screens, chosen by which constructor was used. Mode 0 calls
 * PortraitComposables.showPortraitScreen, mode 1 WardrobeUiHelpers.OurClothesContent, and mode 2
 * PaywallKt.showPaywall. The fields are typed loosely, so each slot's meaning depends on the mode,
 * and m casts the slots back per branch. For example, data holds a List in modes 0 and 1 but a
 * UiState in mode 2. m checks that the second argument is an Integer, sets bit 0 of the stored
 * changed value, passes it through O.d_2.X, and forwards everything with the composer.
 */
package app.portrait.ui;

import Z9.D_2;

import com.calvoza.telrevel.data.model.Portrait;

import java.util.List;

import app.clothe.PortraitComposables;
import app.telrevel.ui.OurClotheUiState;
import app.telrevel.ui.PaywallKt;
import app.wardrobe.ui.WardrobeUiHelpers;
import paywall.UiState;
import O.p_2;
import a0.o_2;
import oa.a_2;
import oa.c_2;
import oa.e_2;

public final class ScreenContentLambda implements e_2 {
    /**
     * Set only by the constructors to 0, 1 or 2; mode 2 is handled by the default branch of m.
     */
    public final int mode;

    public final Object data;
    public final Object subject;
    public final a_2 onBack;
    public final c_2 onSelect;
    public final c_2 onChange;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;
    public final int changed;

    /**
     * Mode 0: secondary and tertiary hold a_2 callbacks and extra holds the HomeViewModel. The
     * casts in branch 0 rely on exactly these types.
     */
    public ScreenContentLambda(List data, Portrait subject, a_2 onBack, c_2 onSelect,
                               c_2 onChange, a_2 secondary, a_2 tertiary,
                               HomeViewModel extra, int changed) {
        mode = 0;
        this.data = data;
        this.subject = subject;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Mode 1: secondary holds an o_2, tertiary a c_2 and extra an e_2, unlike mode 0, so branch 1
     * casts them differently.
     */
    public ScreenContentLambda(OurClotheUiState subject, c_2 onSelect, o_2 secondary,
                               a_2 onBack, c_2 onChange, c_2 tertiary, List data,
                               e_2 extra, int changed) {
        mode = 1;
        this.subject = subject;
        this.onSelect = onSelect;
        this.secondary = secondary;
        this.onBack = onBack;
        this.onChange = onChange;
        this.tertiary = tertiary;
        this.data = data;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Mode 2: data holds the UiState and subject an e_2, while extra holds the o_2 that becomes
     * the last value argument.
     */
    public ScreenContentLambda(UiState data, e_2 subject, a_2 onBack, a_2 secondary,
                               a_2 tertiary, c_2 onSelect, c_2 onChange,
                               o_2 extra, int changed) {
        mode = 2;
        this.data = data;
        this.subject = subject;
        this.onBack = onBack;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object m(Object first, Object second) {
        switch (mode) {
            case 0: {
                p_2 composer = (p_2) first;
                ((Integer) second).getClass();
                // For example, a stored changed of 4 becomes 5 before O.d_2.X. Each branch repeats
                // this same step.
                int changed = O.d_2.X(this.changed | 1);
                a_2 callback = (a_2) tertiary;
                HomeViewModel viewModel = (HomeViewModel) extra;
                PortraitComposables.showPortraitScreen((List) data, (Portrait) subject, onBack,
                        onSelect, this.onChange, (a_2) secondary, callback, viewModel, composer,
                        changed);
                return D_2.a;
            }
            case 1: {
                p_2 composer = (p_2) first;
                ((Integer) second).getClass();
                int changed = O.d_2.X(this.changed | 1);
                List items = (List) data;
                e_2 content = (e_2) extra;
                // The argument order differs from the constructor's: subject, onSelect, secondary,
                // onBack, onChange, tertiary, items, then content.
                WardrobeUiHelpers.OurClothesContent((OurClotheUiState) subject, onSelect,
                        (o_2) secondary, onBack, this.onChange,
                        (c_2) tertiary, items, content, composer, changed);
                return D_2.a;
            }
            default: {
                p_2 composer = (p_2) first;
                ((Integer) second).getClass();
                int changed = O.d_2.X(this.changed | 1);
                c_2 onChange = this.onChange;
                o_2 modifier = (o_2) extra;
                PaywallKt.showPaywall((UiState) data, (e_2) subject, onBack,
                        (a_2) secondary, (a_2) tertiary, onSelect, onChange,
                        modifier, composer, changed);
                return D_2.a;
            }
        }
    }
}
