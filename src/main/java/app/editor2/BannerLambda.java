/*
 * Replays a three-button dialog with the three stored callbacks when invoked with a Composer. Mode
 * 0 shows ActionDialogs.ThreeButtonDialog, and every other mode shows
 * WardrobeUiHelpers.ExitConfirmDialog. Both paths pass onFirst, onSecond and onThird in that
 * order, followed by the Composer and the recomputed changed flags, then return Unit.
 */
package app.editor2;

import app.compose.Composer;
import app.compose.ComposerUtils;
import app.core.Unit;
import app.dialog.ActionDialogs;
import app.functions.Callback;
import app.functions.Function2;
import app.wardrobe.ui.WardrobeUiHelpers;

public final class BannerLambda implements Function2 {
    public final int mode;
    public final Callback onFirst;
    public final Callback onSecond;
    public final Callback onThird;
    public final int changed;

    public BannerLambda(Callback onFirst, Callback onSecond, Callback onThird, int changed, int mode) {
        this.mode = mode;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        final var composerRef = (Composer) composer;
        ((Integer) flags).intValue();
        switch (mode) {
            case 0: {
                // Bit 0 of changed is forced on before updateChangedFlags. For example, changed 6
                // becomes 7, and an odd value such as 5 stays 5. The default branch repeats the
                // same step.
                final var updated = ComposerUtils.updateChangedFlags(changed | 1);
                ActionDialogs.ThreeButtonDialog(onFirst, onSecond, onThird, composerRef, updated);
                break;
            }
            default: {
                final var updated = ComposerUtils.updateChangedFlags(changed | 1);
                WardrobeUiHelpers.ExitConfirmDialog(onFirst, onSecond, onThird, composerRef, updated);
            }
        }
        return Unit.INSTANCE;
    }
}
