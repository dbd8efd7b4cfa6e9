/*
 * Holds every argument for one WardrobeContent call and replays them when invoked as a
 * two-argument function, taking the Composer from the first argument. The constructor only copies
 * its seventeen parameters into fields of the same name. invoke reads them back in that order,
 * adding only the Composer and an adjusted changed mask, so each call passes the same captured
 * values.
 */
package app.telrevel.ui;

import app.wardrobe.ui.WardrobeUiHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Eight parameters share the type Function1, so a swapped pair still compiles; the fields must stay
 * in the order WardrobeContent expects.
 */
public final class ClothesGridContent implements Function2 {
    public final int tabIndex;
    /**
     * The OurClotheUiState passed as WardrobeContent's second argument.
     */
    public final OurClotheUiState actions;
    /**
     * The YourClotheUiState passed third, right after actions.
     */
    public final YourClotheUiState uiState;
    public final Function1 onAddClick;
    public final Function1 onRemoveClick;
    public final Function1 onSelectSource;
    public final Function1 onFilterChange;
    public final Function0 onNavigate;
    public final Function1 onClick;
    public final Function1 onDelete;
    public final Function2 onAction;
    public final Function1 onToggle;
    public final Function1 onTryOn;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * The caller's changed bits; invoke ORs in 1 before updateChangedFlags, so 6 goes in as 7 and
     * 7 stays 7.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Nothing is validated here, so a null argument is stored as is and only surfaces when the
     * captured value is used.
     */
    public ClothesGridContent(
        final int tabIndex,
        final OurClotheUiState actions,
        final YourClotheUiState uiState,
        final Function1 onAddClick,
        final Function1 onRemoveClick,
        final Function1 onSelectSource,
        final Function1 onFilterChange,
        final Function0 onNavigate,
        final Function1 onClick,
        final Function1 onDelete,
        final Function2 onAction,
        final Function1 onToggle,
        final Function1 onTryOn,
        final Function0 onDismiss,
        final Modifier modifier,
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

    /**
     * p1 must be a Composer or the cast throws ClassCastException; the return value is always
     * Unit.INSTANCE.
     */
    @Override
    public final Object invoke(
        final Object p1,
        final Object p2
    ) {
        // Bit 0 is forced on in changedFlags only. defaultFlags is passed raw, as in
        // ClothesListAction. The second
        // argument is ignored.
        WardrobeUiHelpers.WardrobeContent(this.tabIndex, this.actions, this.uiState, this.onAddClick, this.onRemoveClick, this.onSelectSource, this.onFilterChange, this.onNavigate, this.onClick, this.onDelete, this.onAction, this.onToggle, this.onTryOn, this.onDismiss, this.modifier, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
