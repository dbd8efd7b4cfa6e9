/*
 * Replays one of three list screens when invoked with a Composer: mode 0
 * WardrobeUiKt.ClotheListScreen, mode 1 WardrobeUiKt.ClotheListFiltered, and any other mode
 * ImagePickerScreens.ImagePickerContent. Fields are typed as Object or a shared interface so one
 * class can hold either argument set. The first constructor fills them for the wardrobe screens
 * with a caller-given mode. The second fills them for the image picker and fixes mode at 2. Each
 * branch casts the fields back, so the mode and the values must come from the matching
 * constructor.
 */
package app.editor2;

import app.compose.Composer;
import app.compose.ComposerUtils;
import app.core.Unit;
import app.functions.Callback;
import app.functions.Function1;
import app.functions.Function2;
import app.imagepicker.ui.ImagePickerScreens;
import app.imagepicker.ui.ImagePickerViewModel;
import app.modifier.ModifierChain;
import com.calvoza.telrevel.data.model.Occasion;
import telrevel.ui.wardrobe.WardrobeUiKt;

import java.util.List;

public final class ScreenLambda implements Function2 {
    /**
     * Holds a ContentState in modes 0 and 1, and an ImagePickerViewModel in mode 2.
     */
    public final Object state;
    public final Object items;
    /**
     * selected, query and occasion hold a List, a String and an Occasion for the wardrobe screens,
     * but Callbacks when set by the image-picker constructor.
     */
    public final Object selected;
    public final Object query;
    public final Object occasion;
    public final Function1 onSelect;
    public final Function1 onClear;

    public final Callback onDone;

    public final Function1 onBack;
    public final ModifierChain theme;
    public final int flags;

    public final int mode;


    /**
     * Only mode 0 or 1 fits this constructor. Any other mode reaches the default branch, where
     * casting a ContentState to ImagePickerViewModel throws ClassCastException.
     */
    public ScreenLambda(final ContentState state, final List items, final List selected, final String query, final Occasion occasion, final Function1 onSelect, final Function1 onClear, final Callback onDone, final Function1 onBack, final ModifierChain theme, final int flags, final int mode) {
        this.mode = mode;
        this.state = state;
        this.items = items;
        this.selected = selected;
        this.query = query;
        this.occasion = occasion;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.onDone = onDone;
        this.onBack = onBack;
        this.theme = theme;
        this.flags = flags;
    }

    /**
     * In this constructor, selected, query and occasion receive Callbacks and items receives a c_2
     * value, despite their names.
     */
    public ScreenLambda(
            final ImagePickerViewModel state,
            final androidx.paging.compose.c_2 items,
            final Callback onDone,
            final Callback selected,
            final Function1 onSelect,
            final Function1 onClear,
            final Function1 onBack,
            final Callback query,
            final Callback occasion,
            final ModifierChain theme,
            final int flags
    ) {
        // Fixed so that values from this constructor can only reach the default branch.
        this.mode = 2;
        this.state = state;
        this.items = items;
        this.onDone = onDone;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.onBack = onBack;
        this.query = query;
        this.occasion = occasion;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flag)
    {
        return switch (mode)
        {
            case 0 ->
            {
                final Composer _composer = (Composer) composer;
                ((Integer) flag).intValue();
                // Example: flags 2 becomes 3 before updateChangedFlags. All three branches repeat
                // the same step.
                final int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                WardrobeUiKt.ClotheListScreen((ContentState) this.state, (List) this.items, (List) this.selected, (String) this.query, (Occasion) this.occasion, this.onSelect, this.onClear, this.onDone, this.onBack, this.theme, _composer, changed);
                yield Unit.INSTANCE;
            }
            case 1 ->
            {
                final Composer _composer = (Composer) composer;
                ((Integer) flag).intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                WardrobeUiKt.ClotheListFiltered((ContentState) this.state, (List) this.items, (List) this.selected, (String) this.query, (Occasion) this.occasion, this.onSelect, this.onClear, this.onDone, this.onBack, this.theme, _composer, changed);
                yield Unit.INSTANCE;
            }
            default ->
            {
                final Composer _composer = (Composer) composer;
                ((Integer) flag).intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                // onDone is passed before selected here, and query and occasion follow the three
                // Function1 handlers, as the target expects.
                ImagePickerScreens.ImagePickerContent((ImagePickerViewModel) this.state, (androidx.paging.compose.c_2) this.items, this.onDone, (Callback) this.selected, this.onSelect, this.onClear, this.onBack, (Callback) this.query, (Callback) this.occasion, this.theme, _composer, changed);
                yield Unit.INSTANCE;
            }
        };
    }
}
