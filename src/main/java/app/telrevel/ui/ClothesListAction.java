package app.telrevel.ui;

import java.util.List;

import telrevel.ui.wardrobe.WardrobeUiKt;

/**
 * onItemClick, onSelectA and onSelectB share one type, so swapping them in the constructor or the
 * call below still compiles; the order must match ClothesList.
 */
public final class ClothesListAction implements oa.e_2 {
    public final String title;
    public final int count;
    public final List items;
    public final oa.c_2 onItemClick;
    public final oa.a_2 onAction;
    public final a0.o_2 modifier;
    public final boolean enabled;
    public final oa.c_2 onSelectA;
    public final oa.c_2 onSelectB;
    public final int changedFlags;
    public final int defaultFlags;

    public ClothesListAction(
        final String title,
        final int count,
        final List items,
        final oa.c_2 onItemClick,
        final oa.a_2 onAction,
        final a0.o_2 modifier,
        final boolean enabled,
        final oa.c_2 onSelectA,
        final oa.c_2 onSelectB,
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
    public final Object m(
        final Object p1,
        final Object p2
    ) {
        // The second argument is ignored; bit 0 is forced on in changedFlags, while defaultFlags
        // is passed as given.
        WardrobeUiKt.ClothesList(this.title, this.count, this.items, this.onItemClick, this.onAction, this.modifier, this.enabled, this.onSelectA, this.onSelectB, (O.p_2)p1, O.d_2.X(this.changedFlags | 0x1), this.defaultFlags);
        return Z9.D_2.a;
    }
}
