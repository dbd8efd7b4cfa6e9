package app.telrevel.ui;

import com.calvoza.telrevel.data.model.SourceType;

import app.wardrobe.ui.WardrobeUiHelpers;

public final class SourcePickerAction implements oa.e_2 {
    public final boolean enabled;
    public final SourceType sourceType;
    public final int option1;
    public final int option2;
    public final int option3;
    public final int option4;
    public final oa.c_2 onSelect;
    public final oa.a_2 onDismiss;
    public final a0.o_2 modifier;
    public final int changed;

    /**
     * The four option ints share one type, so a swapped pair still compiles; they must stay in the
     * order SourcePicker takes them.
     */
    public SourcePickerAction(
        final boolean enabled,
        final SourceType sourceType,
        final int option1,
        final int option2,
        final int option3,
        final int option4,
        final oa.c_2 onSelect,
        final oa.a_2 onDismiss,
        final a0.o_2 modifier,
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
    public final Object m(
        final Object p1,
        final Object p2
    ) {
        // The second argument is ignored, and bit 0 of changed is always set before it is passed
        // on.
        WardrobeUiHelpers.SourcePicker(this.enabled, this.sourceType, this.option1, this.option2, this.option3, this.option4, this.onSelect, this.onDismiss, this.modifier, (O.p_2)p1, O.d_2.X(this.changed | 0x1));
        return Z9.D_2.a;
    }
}
