/*
 * Replays one of nine composables, chosen by mode, feeding it four captured values, the Composer
 * and recomputed changed flags. The four value fields are stored as Object and cast per branch, so
 * their names need not match their contents. For example, mode 2 treats uri as a SnapAlbum and
 * callback as a List, and mode 7 treats uri as a ClickAction and action as a ClotheViewModel. A
 * caller must pair each mode with values of the types its branch casts to, or invoke throws
 * ClassCastException during composition.
 */
package app.editor2;

import android.net.Uri;
import app.action.ClickAction;
import app.animation.ActionLambda;
import app.clothe.ClotheViewModel;
import app.clothe.PortraitUi;
import app.compose.Composer;
import app.compose.ComposerUtils;
import app.core.ActionFunction;
import app.core.Unit;
import app.costume.ReadTextUtil;
import app.telrevel.ui.FilterResult;
import app.functions.Callback;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.Function3;
import app.imagepicker.ui.ImagePickerScreens;
import app.imagepicker.ui.NavActions;
import app.media.SnapAlbum;
import app.modifier.ModifierChain;
import app.occasion.TryOnComposablesKt;
import app.startup.flow.FlowStep;
import app.ui.common.UiHelpers;
import com.calvoza.telrevel.data.model.Clothe;
import com.calvoza.telrevel.data.model.Filter;
import com.calvoza.telrevel.data.model.Portrait;
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume;
import telrevel.ui.wardrobe.WardrobeUiKt;

import java.util.List;

public final class DialogContentLambda implements Function2 {
    public final Object uri;
    public final Object callback;
    public final int flags;
    public final Object filter;
    public final Object action;

    public final int mode;

    /**
     * Fills the same fields as the other constructor but takes filter and action before callback.
     * It also accepts only an ActionFunction for action and a Callback for callback.
     */
    public DialogContentLambda(Object uri, Object filter, ActionFunction action, Callback callback, int flags, int mode) {
        this.mode = mode;
        this.uri = uri;
        this.filter = filter;
        this.action = action;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Takes callback second, and all four values are untyped, so any branch's casts can be
     * satisfied through this constructor.
     */
    public DialogContentLambda(Object uri, Object callback, Object filter, Object action, int flags, int mode) {
        this.mode = mode;
        this.uri = uri;
        this.callback = callback;
        this.filter = filter;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Only mode 0 binds the Composer to a local; the others cast it inline. Any mode above 7
        // or below 0 reaches the default branch.
        return switch (mode) {
            case 0 -> {
                var _composer = (Composer) composer;
                // Example: flags 4 becomes 5 before updateChangedFlags. Every branch sets bit 0
                // the same way.
                int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                // Mode 0 casts uri to a Uri and forwards callback, filter and action as three
                // Callbacks.
                com.facebook.appevents.g_2.h((Uri) uri, (Callback) callback, (Callback) filter, (Callback) action, _composer, changed);
                yield Unit.INSTANCE;
            }
            case 1 -> {
                int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                // Here uri holds the Filter, filter holds the FilterResult, action holds a
                // Function1 and callback holds a Callback.
                WardrobeUiKt.FilterSheet((Filter) uri, (FilterResult) filter, (Function1) action, (Callback) callback, (Composer) composer, changed);
                yield Unit.INSTANCE;
            }
            case 2 -> {
                int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                // In this mode callback must hold a List and filter a Function1.
                ImagePickerScreens.SelectedClotheTab((SnapAlbum) uri, (List) callback, (Function1) filter, (ModifierChain) action, (Composer) composer, changed);

                yield Unit.INSTANCE;
            }
            case 3 -> {
                var changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                PortraitUi.showPortrait((Portrait) uri, (Function1) callback, (Function1) filter, (ModifierChain) action, (Composer) composer, changed);
                yield Unit.INSTANCE;
            }
            case 4 -> {
                int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                // action, cast to Function3, is passed before callback in this call.
                TryOnComposablesKt.showClothSheet((Clothe) uri, (Filter) filter, (Function3) action, (Callback) callback, (Composer) composer, changed);

                yield Unit.INSTANCE;
            }
            case 5 -> {
                var changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                UiHelpers.showCostumeSection((List) uri, (Callback) callback, (Function1) filter, (ModifierChain) action, (Composer) composer, changed);
                yield Unit.INSTANCE;
            }
            case 6 -> {
                int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                ReadTextUtil.showTraditionalCostume((TraditionalCostume) uri, (Callback) callback, (Callback) filter, (Callback) action, (Composer) composer, changed);
                yield Unit.INSTANCE;
            }
            case 7 -> {
                var changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                // filter carries the ModifierChain here, and action carries the ClotheViewModel.
                com.facebook.appevents.i_2.d((ClickAction) uri, (Function1) callback, (ModifierChain) filter, (ClotheViewModel) action, (Composer) composer, changed);
                yield Unit.INSTANCE;
            }
            default -> {
                var changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                com.facebook.appevents.i_2.l((ActionLambda) uri, (NavActions) callback, (ModifierChain) filter, (FlowStep) action, (Composer) composer, changed);
                yield Unit.INSTANCE;
            }
        };
    }
}
