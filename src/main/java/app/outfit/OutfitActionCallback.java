/*
 * Zero-argument callback for one outfit menu action: it sets the sheet's boolean state to false,
 * passes the stored outfit to the action function, then logs an analytics event named for the
 * action. The variant changes only the event name, since every branch runs the same first two
 * steps in the same order.
 */
package app.outfit;

import androidx.compose.runtime.MutableState;

import app.editor2.OutfitScreenImpl;

import kotlin.Unit;

import com.calvoza.telrevel.data.model.Outfit;

import app.telrevel.ui.PaywallKt;

public final class OutfitActionCallback implements kotlin.jvm.functions.Function0<Unit> {
    /**
     * Chooses the logged event: 0 edit, 1 save, 2 share, anything else delete.
     */
    public final int variant;
    public final kotlin.jvm.functions.Function1 onOutfitAction;
    public final Outfit outfit;
    public final MutableState sheetState;

    public OutfitActionCallback(kotlin.jvm.functions.Function1 function1, Outfit outfit, MutableState booleanState, int i) {
        this.variant = i;
        this.onOutfitAction = function1;
        this.outfit = outfit;
        this.sheetState = booleanState;
    }

    @Override
    public final Unit invoke() {
        // Any value outside 0–2, negatives included, lands in the default branch and logs
        // OUTFIT_CLICK_DELETE.
        switch (this.variant) {
            case 0:
                OutfitScreenImpl.setBooleanState(this.sheetState, false);
                this.onOutfitAction.invoke(this.outfit);
                PaywallKt.logEvent("OUTFIT_CLICK_EDIT");
                return Unit.INSTANCE;
            case 1:
                OutfitScreenImpl.setBooleanState(this.sheetState, false);
                this.onOutfitAction.invoke(this.outfit);
                PaywallKt.logEvent("OUTFIT_CLICK_SAVE");
                return Unit.INSTANCE;
            case 2:
                OutfitScreenImpl.setBooleanState(this.sheetState, false);
                this.onOutfitAction.invoke(this.outfit);
                PaywallKt.logEvent("OUTFIT_CLICK_SHARE");
                return Unit.INSTANCE;
            default:
                OutfitScreenImpl.setBooleanState(this.sheetState, false);
                this.onOutfitAction.invoke(this.outfit);
                PaywallKt.logEvent("OUTFIT_CLICK_DELETE");
                return Unit.INSTANCE;
        }
    }
}
