package app.telrevel.ui;

import app.animation.ActionLambda;
import app.wardrobe.ui.WardrobeUiHelpers;

/**
 * Eight parameters share the type oa.c_2, so a swapped pair still compiles; the fields must stay
 * in the order ClothesGrid expects.
 */
public final class ClothesGridContent implements oa.e_2 {
    public final int tabIndex;
    public final ClothActionCoroutine actions;
    public final YourClotheUiState uiState;
    public final oa.c_2 onAddClick;
    public final oa.c_2 onRemoveClick;
    public final oa.c_2 onSelectSource;
    public final oa.c_2 onFilterChange;
    public final ActionLambda onNavigate;
    public final oa.c_2 onClick;
    public final oa.c_2 onDelete;
    public final oa.e_2 onAction;
    public final oa.c_2 onToggle;
    public final oa.c_2 onTryOn;
    public final oa.a_2 onDismiss;
    public final a0.o_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public ClothesGridContent(
        final int tabIndex,
        final ClothActionCoroutine actions,
        final YourClotheUiState uiState,
        final oa.c_2 onAddClick,
        final oa.c_2 onRemoveClick,
        final oa.c_2 onSelectSource,
        final oa.c_2 onFilterChange,
        final ActionLambda onNavigate,
        final oa.c_2 onClick,
        final oa.c_2 onDelete,
        final oa.e_2 onAction,
        final oa.c_2 onToggle,
        final oa.c_2 onTryOn,
        final oa.a_2 onDismiss,
        final a0.o_2 modifier,
        final int changedFlags,
        final int defaultFlags
    ) {
        this.tabIndex = tabIndex;
        this.actions = actions;
        this.uiState = uiState;
        this.onAddClick = onAddClick;
        this.onRemoveClick = onRemoveClick;
        this.onSelectSource = onSelectSource;
        this.onFilterChange = onFilterChange;
        this.onNavigate = onNavigate;
        this.onClick = onClick;
        this.onDelete = onDelete;
        this.onAction = onAction;
        this.onToggle = onToggle;
        this.onTryOn = onTryOn;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object m(
        final Object p1,
        final Object p2
    ) {
        // Bit 0 is forced on in changedFlags only. defaultFlags also goes through O.d_2.X but
        // unchanged, unlike ClothesListAction, which passes its defaultFlags raw. The second
        // argument is ignored.
        WardrobeUiHelpers.ClothesGrid(this.tabIndex, this.actions, this.uiState, this.onAddClick, this.onRemoveClick, this.onSelectSource, this.onFilterChange, this.onNavigate, this.onClick, this.onDelete, this.onAction, this.onToggle, this.onTryOn, this.onDismiss, this.modifier, (O.p_2)p1, O.d_2.X(this.changedFlags | 0x1), O.d_2.X(this.defaultFlags));
        return Z9.D_2.a;
    }
}
