package app.editor2;

import app.ads.AdsManager;
import app.ads.PickImageStateHolder;
import app.editor.ActionDispatcher;
import com.calvoza.telrevel.screen.editor.EditorActivity;
import imagepicker.PickerTabState;
import theme.ThemeKt;

/**
 * Kinds nest: kind 2 provides the picker and ads values around kind 1, which wraps kind 0 in
 * ThemeWrapper; kind 0 builds EditorScreen.
 */
public final class EditorScreenContent implements oa.e_2 {
    public final EditorActivity activity;
    public final int kind;

    public EditorScreenContent(EditorActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    composer.Q(-537506194);
                    // The ActionDispatcher is rebuilt only when the activity instance changes or
                    // nothing is stored yet.
                    boolean changed = composer.h(this.activity);
                    Object rememberedValue = composer.G();
                    if (changed || rememberedValue == O.l_2.a) {
                        rememberedValue = new ActionDispatcher(this.activity, 7);
                        composer.a0(rememberedValue);
                    }
                    oa.a_2 callback = (oa.a_2) rememberedValue;
                    composer.p(false);
                    EditorScreenKt.EditorScreen(callback, null, null, composer, 0);
                }
                return Z9.D_2.a;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    ThemeKt.ThemeWrapper(false, W.b_2.b(-382296340, new EditorScreenContent(this.activity, 0), composer), composer, 48);
                }
                return Z9.D_2.a;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // The ads value is read from activity.viewModel each time this branch runs,
                    // and it must be an AdsManager or the cast throws.
                    O.k0_2[] providedValueArr = {PickerTabState.LocalState.a(this.activity.lifecycleHelper), PickImageStateHolder.INSTANCE.a((AdsManager) ((Z9.h_2) this.activity.viewModel).getValue())};
                    EditorActivity editorActivity = this.activity;
                    O.d_2.b(providedValueArr, W.b_2.b(-1828646975, new EditorScreenContent(editorActivity, 1), composer), composer, 56);
                }
                return Z9.D_2.a;
        }
    }
}
