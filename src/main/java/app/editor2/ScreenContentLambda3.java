/*
 * Captures a ScreenState, three booleans, four callbacks, a ModifierChain and a flags word. Each
 * invoke passes all of them to b_2.b in constructor order, followed by the Composer and recomputed
 * flags, then returns Unit.
 */
package app.editor2;

import app.compose.Composer;
import app.compose.ComposerUtils;
import app.core.Unit;
import app.functions.Callback;
import app.functions.Function2;
import app.modifier.ModifierChain;

public final class ScreenContentLambda3 implements Function2 {
    public final ScreenState state;
    public final boolean enabled;
    public final boolean visible;
    public final boolean loading;
    public final Callback onFirst;
    public final Callback onSecond;

    public final Callback onThird;
    public final Callback onFourth;
    public final ModifierChain theme;
    public final int flags;

    public ScreenContentLambda3(ScreenState state, boolean enabled, boolean visible, boolean loading, Callback onFirst, Callback onSecond, Callback onThird, Callback onFourth, ModifierChain theme, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.loading = loading;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on before updateChangedFlags: flags 0 gives 1, and flags 6 gives 7.
        var changed = ComposerUtils.updateChangedFlags(flags | 1);
        android.support.v4.media.session.b_2.b(state, enabled, visible, loading, onFirst, onSecond, onThird, onFourth, theme, composer, changed);
        return Unit.INSTANCE;
    }
}
