/*
 * One class serves two composable calls, and the constructor chooses which. The first constructor
 * sets variant 0 and drives TryOnComposablesKt.showFilterSection with a String and a List. The
 * second sets variant 1 and drives CostumeItem.PlanOption with a BillingPlan and an oa.c_2.
 * content and payload are stored as Object, so m casts them back to the types that its variant's
 * constructor took.
 */
package app.telrevel.ui;

import java.util.List;

import app.billing.BillingPlan;
import app.occasion.TryOnComposablesKt;

public final class ClothesSectionContent implements oa.e_2 {
    /**
     * Either 0 or 1, set only by the constructors; m sends any value other than 0 to the
     * PlanOption branch.
     */
    public final int variant;
    public final Object content;
    public final boolean expanded;
    public final Object payload;
    public final oa.a_2 onToggle;
    public final a0.o_2 modifier;
    public final boolean enabled;
    public final int changed;

    public ClothesSectionContent(final String content, final boolean expanded, final List payload, final oa.a_2 onToggle, final a0.o_2 modifier, final boolean enabled, final int changed) {
        this.variant = 0;
        this.content = content;
        this.expanded = expanded;
        this.payload = payload;
        this.onToggle = onToggle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * The parameter order differs from the first constructor: both booleans come first.
     */
    public ClothesSectionContent(final boolean expanded, final boolean enabled, final BillingPlan content, final oa.a_2 onToggle, final oa.c_2 payload, final a0.o_2 modifier, final int changed) {
        this.variant = 1;
        this.expanded = expanded;
        this.enabled = enabled;
        this.content = content;
        this.onToggle = onToggle;
        this.payload = payload;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object m(
        final Object p1,
        final Object p2
    ) {
        // The casts in each branch hold because variant, a final field, always matches the
        // constructor that filled content and payload; p1 must be an O.p_2.
        switch (this.variant) {
            case 0: {
                TryOnComposablesKt.showFilterSection((String)this.content, this.expanded, (List)this.payload, this.onToggle, this.modifier, this.enabled, (O.p_2)p1, O.d_2.X(this.changed | 0x1));
                return Z9.D_2.a;
            }
            default: {
                final oa.c_2 function1 = (oa.c_2)this.payload;
                final int changed = O.d_2.X(this.changed | 0x1);
                final a0.o_2 modifier = this.modifier;
                final boolean enabled = this.enabled;
                CostumeItem.PlanOption(this.expanded, enabled, (BillingPlan)this.content, this.onToggle, function1, modifier, (O.p_2)p1, changed);
                return Z9.D_2.a;
            }
        }
    }
}
