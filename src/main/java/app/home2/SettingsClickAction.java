package app.home2;

import Z9.Unit;

import app.telrevel.ui.PaywallKt;

public final class SettingsClickAction implements oa.Callback{
    public final int kind;
    public final A0.ActionLambda onClick;

    public SettingsClickAction(A0.ActionLambda actionLambda, int i10) {

        this.kind = i10;
        this.onClick = actionLambda;
    }

    @Override
    public final Object invoke() {

        // Both branches behave the same, so kind has no effect. onClick runs first, and if it
        // throws, the settings click is not logged.
        switch (kind) {
            case 0:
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
