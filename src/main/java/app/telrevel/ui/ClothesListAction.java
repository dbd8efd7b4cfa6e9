/*
 * Captures the arguments for WardrobeUiKt.ItemsSection and draws it when invoked, taking the
 * Composer from the first argument; the second argument is never read.
 */
package app.telrevel.ui;

import java.util.List;

import telrevel.ui.wardrobe.WardrobeUiKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClothesListAction implements Function2 {
    public final String title;
    public final int count;
    /**
     * A raw List passed through as is, so its element type is not checked here.
     */
    public final List items;
    public final Function1 onItemClick;
    public final Function0 onAction;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 onSelectA;
    public final Function1 onSelectB;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Fields are assigned in parameter order; because onItemClick, onSelectA and onSelectB are all
     * Function1, swapping two of them at a call site still compiles.
     */
    public ClothesListAction(
        final String title,
        final int count,
        final List items,
        final Function1 onItemClick,
        final Function0 onAction,
        final Modifier modifier,
        final boolean enabled,
        final Function1 onSelectA,
        final Function1 onSelectB,
        final int changedFlags,
        final int defaultFlags
    ) {
        this.title = title;
        this.count = count;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onSelectA = onSelectA;
        this.onSelectB = onSelectB;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(
        final Object p1,
        final Object p2
    ) {
        // changedFlags goes in with bit 0 set, so 4 becomes 5, while defaultFlags is passed
        // untouched; a p1 that is not a Composer fails the cast.
        WardrobeUiKt.ItemsSection(this.title, this.count, this.items, this.onItemClick, this.onAction, this.modifier, this.enabled, this.onSelectA, this.onSelectB, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
