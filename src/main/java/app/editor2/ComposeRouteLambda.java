/*
 * Replays one of six two-callback composables, chosen by mode, when invoked with a Composer.
 * onImageClick and onAddClick are passed in that order to whichever target runs. Modes 0 and 1
 * reach two methods of d_2. Mode 2 reaches WardrobeUi.ViewNowDialog, mode 3
 * UiHelpers.showConfirmDialogWithIcon and mode 4 UiHelpers.showConfirmDialog. Every other value
 * reaches UiHelpers.showWarningDialog.
 */
package app.editor2;

import app.compose.Composer;
import app.compose.ComposerUtils;
import app.core.Unit;
import app.functions.Callback;
import app.functions.Function2;
import app.ui.common.UiHelpers;
import app.wardrobe.ui2.WardrobeUi;

public final class ComposeRouteLambda implements Function2 {
    public final int mode;
    public final Callback onImageClick;
    public final Callback onAddClick;
    public final int changed;

    public ComposeRouteLambda(Callback onImageClick, Callback onAddClick, int changed, int mode) {
        this.mode = mode;
        this.onImageClick = onImageClick;
        this.onAddClick = onAddClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changedFlags;
        switch (mode) {
            case 0:
                // Every branch sets bit 0 of changed before updateChangedFlags. For example,
                // changed 0 gives 1 and changed 2 gives 3.
                changedFlags = ComposerUtils.updateChangedFlags(changed | 1);
                com.bumptech.glide.d_2.j(onImageClick, onAddClick, composer, changedFlags);
                break;
            case 1:
                changedFlags = ComposerUtils.updateChangedFlags(changed | 1);
                com.bumptech.glide.d_2.i(onImageClick, onAddClick, composer, changedFlags);
                break;
            case 2:
                changedFlags = ComposerUtils.updateChangedFlags(changed | 1);
                WardrobeUi.ViewNowDialog(onImageClick, onAddClick, composer, changedFlags);
                break;
            case 3:
                changedFlags = ComposerUtils.updateChangedFlags(changed | 1);
                UiHelpers.showConfirmDialogWithIcon(onImageClick, onAddClick, composer, changedFlags);
                break;
            case 4:
                changedFlags = ComposerUtils.updateChangedFlags(changed | 1);
                UiHelpers.showConfirmDialog(onImageClick, onAddClick, composer, changedFlags);
                break;
            // Negative modes and modes of 5 or more all fall into the warning dialog.
            default:
                changedFlags = ComposerUtils.updateChangedFlags(changed | 1);
                UiHelpers.showWarningDialog(onImageClick, onAddClick, composer, changedFlags);
        }

        return Unit.INSTANCE;
    }
}
