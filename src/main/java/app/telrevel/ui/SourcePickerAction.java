/*
 * Holds the arguments for WardrobeUiHelpers.SourceTypeSelector and calls it when invoked as a
 * two-argument function, using the first argument as the Composer and ignoring the second.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.SourceType;

import app.wardrobe.ui.WardrobeUiHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SourcePickerAction implements Function2 {
    public final boolean enabled;
    public final SourceType sourceType;
    /**
     * option1 to option4 go in this order as the third to sixth arguments; being plain ints, a
     * swapped pair still compiles.
     */
    public final int option1;
    public final int option2;
    public final int option3;
    public final int option4;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final int changed;

    public SourcePickerAction(
        final boolean enabled,
        final SourceType sourceType,
        final int option1,
        final int option2,
        final int option3,
        final int option4,
        final Function1 onSelect,
        final Function0 onDismiss,
        final Modifier modifier,
        final int changed
    ) {
        this.enabled = enabled;
        this.sourceType = sourceType;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(
        final Object p1,
        final Object p2
    ) {
        // changed goes in with bit 0 set, so 2 becomes 3 before updateChangedFlags; unlike
        // ClothesListAction, no default mask is passed.
        WardrobeUiHelpers.SourceTypeSelector(this.enabled, this.sourceType, this.option1, this.option2, this.option3, this.option4, this.onSelect, this.onDismiss, this.modifier, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return Unit.INSTANCE;
    }
}
