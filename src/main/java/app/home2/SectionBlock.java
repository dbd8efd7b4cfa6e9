/*
 * Restarts a section block during recomposition, choosing by kind between two composables that
 * take the same enabled flag, state lambda, callback, modifier and duration. Only one
 * changed-flags value is carried here, with the force bit 1 ORed in before it is adjusted.
 */
package app.home2;

import Z9.Unit;

public final class SectionBlock implements oa.Function2 {
    public final boolean enabled;
    public final A0.ActionLambda state;
    public final a0.ModifierChain modifier;
    public final oa.Callback onAction;
    public final long duration;
    public final int flags;
    public final int kind;

    /**
     * kind comes last in the parameter list but is the first field set. 0 selects
     * SectionBlockContent; any other value selects i_2.h.
     */
    public SectionBlock(boolean z5, A0.ActionLambda actionLambda, oa.Callback callback, a0.ModifierChain modifierChain, long j6, int i10, int i11) {

        this.kind = i11;
        this.enabled = z5;
        this.state = actionLambda;
        this.onAction = callback;
        this.modifier = modifierChain;
        this.duration = j6;
        this.flags = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        switch (kind) {
            case 0: {
                O.Composer composer = (O.Composer) obj;
                ((Integer) obj2).intValue();
                Ya.CursorUtil.SectionBlockContent(enabled, state, onAction, modifier, duration, composer, O.ComposerUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            
            default: {
                O.Composer composer2 = (O.Composer) obj;
                ((Integer) obj2).intValue();
                com.facebook.appevents.i_2.h(enabled, state, onAction, modifier, duration, composer2, O.ComposerUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
