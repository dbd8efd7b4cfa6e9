/*
 * Holds the arguments of one call, recorded by whichever constructor built it, and replays them
 * with the composer passed to m. The first constructor stores two click callbacks and sets kind 0;
 * the second stores a BillingPlan and a one-argument callback and sets kind 1. The fields first
 * and second are untyped so both forms can share them, and m casts them back according to kind.
 */
package app.editor2;

import app.billing.BillingPlan;
import app.telrevel.ui.PaywallKt;

// Restart lambda for two composables; kind picks which one is called.
public final class ComposableSwitcher implements oa.e_2 {
    /**
     * An oa.a_2 callback for kind 0 or a BillingPlan for kind 1; the casts in m only hold while
     * kind matches the constructor that set this.
     */
    public final Object first;
    public final boolean expanded;
    public final Z9.d_2 second;
    public final boolean visible;
    public final a0.o_2 modifier;
    public final int changedFlags;
    /**
     * Set only by the constructors, 0 for the two-callback form and 1 for the billing form; m
     * sends any value other than 0 to the billing branch.
     */
    public final int kind;

    public ComposableSwitcher(oa.a_2 first, oa.a_2 second, boolean z, boolean z2, a0.o_2 modifier, int i2) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.expanded = z;
        this.visible = z2;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    public ComposableSwitcher(BillingPlan billingPlan, boolean z, oa.c_2 function1, boolean z2, a0.o_2 modifier, int i2) {
        this.kind = 1;
        this.first = billingPlan;
        this.expanded = z;
        this.second = function1;
        this.visible = z2;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.p_2 composer = (O.p_2) obj;
                ((Integer) obj2).intValue();
                // Bit 0 of the stored changedFlags is set before the O.d_2.X call, so a stored 6
                // goes in as 7.
                int updateChangedFlags = O.d_2.X(this.changedFlags | 1);
                boolean z = this.visible;
                a0.o_2 modifier = this.modifier;
                com.facebook.appevents.n_2.e((oa.a_2) this.first, (oa.a_2) this.second, this.expanded, z, modifier, composer, updateChangedFlags);
                return Z9.D_2.a;
            default:
                O.p_2 composer2 = (O.p_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = O.d_2.X(this.changedFlags | 1);
                BillingPlan billingPlan = (BillingPlan) this.first;
                boolean z2 = this.visible;
                a0.o_2 modifier2 = this.modifier;
                // Passes expanded, the callback and visible in the same order the second
                // constructor took them, followed by the modifier.
                PaywallKt.showBillingPlanItem(billingPlan, this.expanded, (oa.c_2) this.second, z2, modifier2, composer2, updateChangedFlags2);
                return Z9.D_2.a;
        }
    }
}
