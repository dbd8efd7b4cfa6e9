/*
 * Wraps a no-argument callback so that invoking it runs the callback and, for some kinds, passes a
 * fixed event name to PaywallKt.logEvent. The kind chosen at construction decides which event name
 * is sent, if any; many kinds only run the callback. Every branch returns Unit.INSTANCE, so an
 * instance can stand in wherever a Kotlin Function0 returning Unit is expected.
 */
package app.editor2;

import app.telrevel.ui.PaywallKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickAnalyticsAction implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value falls
     * to default, which only runs the action.
     */
    public final int kind;
    /**
     * Needed by every kind except 16: the other branches call it without a null check, so a null
     * action throws NullPointerException when invoked.
     */
    public final Function0 action;

    public ClickAnalyticsAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Example: kind 1 runs the action and then logs EDITOR_POPUP_CONFIRM_QUIT_CLICK_QUIT,
        // while kind 4 runs the action and logs nothing.
        switch (this.kind) {
            case 0:
                // The action runs before the event name is sent, so an exception thrown by the
                // action skips the log call for this kind and most others.
                this.action.invoke();
                PaywallKt.logEvent("EDITOR_CLOTHES_CLICK_ADD");
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                PaywallKt.logEvent("EDITOR_POPUP_CONFIRM_QUIT_CLICK_QUIT");
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                PaywallKt.logEvent("EDITOR_POPUP_CONFIRM_QUIT_CLICK_STAY");
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                PaywallKt.logEvent("EDITOR_POPUP_LIMIT_CLOSE");
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            // Kinds 6 and 7 send the same event name, as do kinds 17 and 21, so those events
            // cannot be told apart by kind.
            case 6:
                this.action.invoke();
                PaywallKt.logEvent("EDITOR_GENERATING_CLICK_CANCEL");
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                PaywallKt.logEvent("EDITOR_GENERATING_CLICK_CANCEL");
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                PaywallKt.logEvent("SAVED_CLICK_BACK_HOME");
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                // Kind 16 is the only branch that tolerates a null action; it then does nothing
                // and still returns Unit.INSTANCE.
                Function0 callback = this.action;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                PaywallKt.logEvent("HOME_CLICK_PRO_BUTTON");
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                PaywallKt.logEvent("OUTFIT_CLICK_TRYON_BUTTON");
                return Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                PaywallKt.logEvent("HOME_CLICK_PRO_BUTTON");
                return Unit.INSTANCE;
            case 22:
                this.action.invoke();
                return Unit.INSTANCE;
            case 23:
                // Kind 23 is the one case that logs before running the action, so its event is
                // sent even if the action throws.
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                this.action.invoke();
                return Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return Unit.INSTANCE;
            case 26:
                this.action.invoke();
                PaywallKt.logEvent("WARDROBE_CLICK_FILTER");
                return Unit.INSTANCE;
            case 27:
                this.action.invoke();
                PaywallKt.logEvent("WARDROBE_CLICK_ADD_CLOTHES");
                return Unit.INSTANCE;
            case 28:
                this.action.invoke();
                return Unit.INSTANCE;
            // Unknown kinds behave like the plain kinds: they run the action and send no event.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
