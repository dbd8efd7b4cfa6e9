/*
 * Replays one of four wardrobe composable calls through Callback2, picked by mode. The general
 * constructor takes its mode as an argument, the two-Callback one fixes mode 0, and the
 * PendingHighlight one fixes mode 3. invoke casts first and second back to the types its branch
 * expects, so the mode must match how the object was built or a ClassCastException follows.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.remote.config.model.StoreConfig;

import callbacks.Callback;
import callbacks.Callback1;
import callbacks.Callback2;
import app.wardrobe.ui.WardrobeUiHelpers;
import clotherow.WardrobeUi;
import core.VoidResult;
import pelneno.ClotheItem;
import modifier.ModifierChain;
import runtime.ComposerUtils;
import runtime.UiComposer;
import app.spotlight.PendingHighlight;
import telrevel.ui.wardrobe.WardrobeUiKt;

public final class SwitchLambda implements Callback2 {
    public final int mode;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final ModifierChain modifier;
    public final int changed;

    /**
     * Stores first and block as given. The mode decides which branch of invoke reads them; for
     * example, mode 2 expects a ClotheItem in first and a Callback1 in second.
     */
    public SwitchLambda(Object first, boolean flag, Callback1 block, ModifierChain modifier, int changed, int mode) {
        this.mode = mode;
        this.first = first;
        this.flag = flag;
        this.second = block;
        this.modifier = modifier;
        this.changed = changed;
    }

    public SwitchLambda(Callback first, Callback second, boolean flag, ModifierChain modifier, int changed) {
        this.mode = 0;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Stores the highlight in second and the callback in first, the reverse of the argument order,
     * which is where the mode 3 branch reads them.
     */
    public SwitchLambda(PendingHighlight highlight, boolean flag, Callback callback, ModifierChain modifier, int changed) {
        this.mode = 3;
        this.second = highlight;
        this.flag = flag;
        this.first = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // Every branch sets the lowest bit of changed and passes the result through
                // ComposerUtils.updateFlags before its call. The composer comes from the first
                // argument, and the second argument is ignored.
                int updated = ComposerUtils.updateFlags(this.changed | 1);
                WardrobeUiHelpers.AddClotheBar((Callback) this.first, (Callback) this.second, this.flag, this.modifier, composer, updated);
                return VoidResult.INSTANCE;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                int updated2 = ComposerUtils.updateFlags(this.changed | 1);
                Callback1 callback = (Callback1) this.second;
                ModifierChain modifierChain = this.modifier;
                // Receives first cast to StoreConfig and second cast to Callback1, with flag and
                // modifier passed as stored.
                com.facebook.appevents.i_2.m((StoreConfig) this.first, this.flag, callback, modifierChain, composer2, updated2);
                return VoidResult.INSTANCE;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                int updated3 = ComposerUtils.updateFlags(this.changed | 1);
                WardrobeUi.ClotheItemRow((ClotheItem) this.first, this.flag, (Callback1) this.second, this.modifier, composer3, updated3);
                return VoidResult.INSTANCE;
            // Any mode other than 0, 1 or 2 lands here, not only 3.
            default:
                UiComposer composer4 = (UiComposer) obj;
                int updated4 = ComposerUtils.updateFlags(this.changed | 1);
                WardrobeUiKt.TooltipContent((PendingHighlight) this.second, this.flag, (Callback) this.first, this.modifier, composer4, updated4);
                return VoidResult.INSTANCE;
        }
    }
}
