/*
 * Adapts a one-argument callback into a no-argument one by fixing the argument for each kind: a
 * tab index, null, a SourceType or a ClothType. Kinds 9 and 10 and the default branch also send an
 * event through PaywallKt after the callback runs. TabContent builds kinds 10 and 11 as the click
 * handlers for its two wardrobe tabs, so those kinds pass 0 and 1 respectively.
 */
package app.editor2;

import app.telrevel.ui.PaywallKt;
import com.calvoza.telrevel.data.model.ClothType;
import com.calvoza.telrevel.data.model.SourceType;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallbackAction implements Function0 {
    /**
     * Values 0 to 10 have their own cases; 11 and every other value take the default branch, which
     * passes 1.
     */
    public final int kind;
    public final Function1 callback;

    /**
     * The callback must accept every argument type the chosen kind sends, since the Function1 is
     * untyped and nothing is checked here.
     */
    public ClickCallbackAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Integer valueOf = Integer.valueOf(0);
                this.callback.invoke(valueOf);
                return Unit.INSTANCE;
            case 1:
                Integer valueOf2 = Integer.valueOf(1);
                this.callback.invoke(valueOf2);
                return Unit.INSTANCE;
            case 2:
                // Kinds 2, 3 and 9 pass null, so a callback used with them must accept a null
                // argument.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 4:
                SourceType sourceType = SourceType.TOP;
                this.callback.invoke(sourceType);
                return Unit.INSTANCE;
            case 5:
                SourceType sourceType2 = SourceType.BOTTOM;
                this.callback.invoke(sourceType2);
                return Unit.INSTANCE;
            case 6:
                ClothType clothType = ClothType.TOP;
                this.callback.invoke(clothType);
                return Unit.INSTANCE;
            case 7:
                ClothType clothType2 = ClothType.BOTTOM;
                this.callback.invoke(clothType2);
                return Unit.INSTANCE;
            case 8:
                ClothType clothType3 = ClothType.FULL_SET;
                this.callback.invoke(clothType3);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(null);
                // Sent after the callback with a single parameter, item_name set to all, marking
                // the unfiltered choice.
                PaywallKt.logEventWithParams("WARDROBE_OUR_CLOTHES_CLICK_TYPE", MapsKt.mapOf(new Pair("item_name", "all")));
                return Unit.INSTANCE;
            case 10:
                Integer valueOf3 = Integer.valueOf(0);
                this.callback.invoke(valueOf3);
                // Kind 10 pairs index 0 with the OUR_CLOTHES tab event; the default branch is its
                // counterpart with 1.
                PaywallKt.logEvent("WARDROBE_CLICK_TAB_OUR_CLOTHES");
                return Unit.INSTANCE;
            // Example: kind 11 reaches here, invokes the callback with 1, then logs
            // WARDROBE_CLICK_TAB_YOUR_CLOTHES.
            default:
                Integer valueOf4 = Integer.valueOf(1);
                this.callback.invoke(valueOf4);
                PaywallKt.logEvent("WARDROBE_CLICK_TAB_YOUR_CLOTHES");
                return Unit.INSTANCE;
        }
    }
}
