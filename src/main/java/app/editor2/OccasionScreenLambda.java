/*
 * Captures every argument of WardrobeUiKt.ClotheListContent and replays that call when invoked
 * with a Composer. The arguments run from the content state, lists, query and occasion through
 * five handlers to the ModifierChain. Two flag words are kept because the target takes two changed
 * parameters, and only the first has its low bit set.
 */
package app.editor2;

import app.compose.Composer;
import app.compose.ComposerUtils;
import app.core.Unit;
import app.functions.Callback;
import app.functions.Function1;
import app.functions.Function2;
import app.modifier.ModifierChain;
import com.calvoza.telrevel.data.model.Occasion;
import telrevel.ui.wardrobe.WardrobeUiKt;

import java.util.List;

public final class OccasionScreenLambda implements Function2 {
    public final ContentState state;
    public final List items;
    public final List selected;
    public final String query;
    public final Occasion occasion;
    public final Function1 onSelect;
    public final Function1 onClear;
    public final Callback onDone;
    public final Function1 onBack;
    public final Function1 onSearch;
    public final ModifierChain theme;
    public final int flags;
    public final int extraFlags;

    public OccasionScreenLambda(ContentState state, List items, List selected, String query, Occasion occasion, Function1 onSelect, Function1 onClear, Callback onDone, Function1 onBack, Function1 onSearch, ModifierChain theme, int flags, int extraFlags) {
        this.state = state;
        this.items = items;
        this.selected = selected;
        this.query = query;
        this.occasion = occasion;
        this.onSelect = onSelect;
        this.onClear = onClear;
        this.onDone = onDone;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.theme = theme;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object paramInt) {
        var _composer = (Composer) composer;
        ((Integer) paramInt).intValue();
        // Example: flags 8 is passed to updateChangedFlags as 9. Bit 0 is set whatever flags
        // already holds.
        int changed = ComposerUtils.updateChangedFlags(flags | 1);
        // extraFlags goes through updateChangedFlags unchanged, with no bit added, and becomes the
        // final argument.
        int extra_changed = ComposerUtils.updateChangedFlags(extraFlags);
        // Arguments follow the constructor's order. onDone is the only Callback among the
        // Function1 handlers.
        WardrobeUiKt.ClotheListContent(state, items, selected, query, occasion, onSelect, onClear, onDone, onBack, onSearch, theme, _composer, changed, extra_changed);
        return Unit.INSTANCE;
    }
}
