/*
 * Restart callback that re-invokes PortraitUiKt.showPortraitList with the values captured at
 * construction, passing along the composer it receives. Only the changed flags are recomputed on
 * each call. The tag, portrait, items, onConfirm and modifier are reused exactly as captured.
 */
package app.portrait.ui;


import app.clothe.PortraitUiKt;

import com.calvoza.telrevel.data.model.Portrait;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PortraitScreenLambda implements Function2 {
    public final String tag;
    public final Portrait portrait;
    public final List items;
    public final Function1 onConfirm;
    public final Modifier state;
    public final int flags;
    public final int changedFlags;

    public PortraitScreenLambda(String tag, Portrait portrait, List items, Function1 onConfirm,
                                Modifier state, int flags, int changedFlags) {
        this.tag = tag;
        this.portrait = portrait;
        this.items = items;
        this.onConfirm = onConfirm;
        this.state = state;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        // Sets bit 0 of the stored flags before normalizing them with updateChangedFlags; for
        // example, flags 6 becomes 7 here.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Modifier chain = state;
        int changedFlags = this.changedFlags;
        PortraitUiKt.showPortraitList(tag, portrait, items, onConfirm, chain, composer, changed,
                changedFlags);
        return Unit.INSTANCE;
    }
}
