package app.telrevel.ui;

import com.calvoza.telrevel.data.model.Occasion;

import callbacks.Callback;
import callbacks.Callback2;
import collections.MapUtils;
import core.ClasspathEntry;
import core.VoidResult;

public final class OccasionClickAction implements Callback {
    public final int mode;
    public final Callback2 action;
    public final Occasion occasion;

    public OccasionClickAction(Callback2 action, Occasion occasion, int mode) {
        this.mode = mode;
        this.action = action;
        this.occasion = occasion;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes TRUE. Any other mode passes FALSE and then logs the see-all event with the
        // occasion's name.
        switch (mode) {
            case 0:
                Boolean viewAll = Boolean.TRUE;
                this.action.invoke(this.occasion, viewAll);
                return VoidResult.INSTANCE;
            default:
                Boolean viewAll2 = Boolean.FALSE;
                this.action.invoke(this.occasion, viewAll2);
                // Runs after the action, so the event is not logged if the action throws.
                CostumeItem.track("WARDROBE_CLICK_SEE_ALL", MapUtils.singleEntryMap(new ClasspathEntry("item_name", this.occasion.getName())));
                return VoidResult.INSTANCE;
        }
    }
}
