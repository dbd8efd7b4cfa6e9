/*
 * Click handler that passes an occasion and a Boolean to a two-argument action, with the Boolean
 * and any tracking chosen by mode.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.Occasion;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OccasionClickAction implements Function0<Unit> {
    public final int mode;
    public final Function2 action;
    public final Occasion occasion;

    public OccasionClickAction(Function2 action, Occasion occasion, int mode) {
        this.mode = mode;
        this.action = action;
        this.occasion = occasion;
    }

    @Override
    public final Unit invoke() {
        // Mode 0 sends TRUE and does nothing else. Any other mode sends FALSE and, after the
        // action returns, records a WARDROBE_CLICK_SEE_ALL event whose item_name is the occasion's
        // name, so an action that throws skips the event.
        switch (mode) {
            case 0:
                Boolean viewAll = Boolean.TRUE;
                this.action.invoke(this.occasion, viewAll);
                return Unit.INSTANCE;
            default:
                Boolean viewAll2 = Boolean.FALSE;
                this.action.invoke(this.occasion, viewAll2);
                CostumeItem.track("WARDROBE_CLICK_SEE_ALL", MapsKt.mapOf(new Pair("item_name", this.occasion.getName())));
                return Unit.INSTANCE;
        }
    }
}
