/*
 * Runs a settings click callback and then logs the HOME_CLICK_SETTING event; both kind values take
 * the same steps.
 */
package app.home2;

import kotlin.Unit;

import app.telrevel.ui.PaywallKt;

public final class SettingsClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;

    public SettingsClickAction(kotlin.jvm.functions.Function0 actionLambda, int i10) {

        this.kind = i10;
        this.onClick = actionLambda;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                // The callback runs before the log call, so if it throws, no event is logged.
                onClick.invoke();
                PaywallKt.logEvent("HOME_CLICK_SETTING");
                return Unit.INSTANCE;
            
            default:
                onClick.invoke();
                PaywallKt.logEvent("HOME_CLICK_SETTING");
                return Unit.INSTANCE;
        }
    }
}
