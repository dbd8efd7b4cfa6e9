package app.outfit;

import O.b0_2;

import app.editor2.OutfitScreenImpl;

import Z9.D_2;

import com.calvoza.telrevel.data.model.Outfit;

import app.telrevel.ui.PaywallKt;

/**
 * All branches run the same three steps and differ only in the logged event name. Any variant
 * other than 0 to 2 logs OUTFIT_CLICK_DELETE.
 */
public final class OutfitActionCallback implements oa.a_2 {
    public final int variant;
    public final oa.c_2 onOutfitAction;
    public final Outfit outfit;
    public final b0_2 sheetState;

    public OutfitActionCallback(oa.c_2 function1, Outfit outfit, b0_2 booleanState, int i) {
        this.variant = i;
        this.onOutfitAction = function1;
        this.outfit = outfit;
        this.sheetState = booleanState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // sheetState is set to false before onOutfitAction runs. The event is logged only
                // after the callback returns normally, so if it throws, nothing is logged.
                OutfitScreenImpl.setBooleanState(this.sheetState, false);
                this.onOutfitAction.invoke(this.outfit);
                PaywallKt.logEvent("OUTFIT_CLICK_EDIT");
                return D_2.a;
            case 1:
                OutfitScreenImpl.setBooleanState(this.sheetState, false);
                this.onOutfitAction.invoke(this.outfit);
                PaywallKt.logEvent("OUTFIT_CLICK_SAVE");
                return D_2.a;
            case 2:
                OutfitScreenImpl.setBooleanState(this.sheetState, false);
                this.onOutfitAction.invoke(this.outfit);
                PaywallKt.logEvent("OUTFIT_CLICK_SHARE");
                return D_2.a;
            default:
                OutfitScreenImpl.setBooleanState(this.sheetState, false);
                this.onOutfitAction.invoke(this.outfit);
                PaywallKt.logEvent("OUTFIT_CLICK_DELETE");
                return D_2.a;
        }
    }
}
