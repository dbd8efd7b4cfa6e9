/*
 * Builds the editor's Compose content as three nested layers, one per kind. Kind 2 provides the
 * activity's lifecycleHelper and an AdsManager as composition locals and wraps kind 1; kind 1
 * applies AppTheme and wraps kind 0; kind 0 remembers a CloseEditorAction for the activity and
 * shows EditorScreen with it. Each layer skips its whole group when the composer is skipping and
 * the low bits of the flags equal 2.
 */
package app.editor2;

import app.ads.AdsManager;
import com.calvoza.telrevel.screen.editor.EditorActivity;
import theme.ThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import imagepicker.LocalPickerTabStateKt;
import app.ads.LocalAdsManagerKt;

public final class EditorScreenContent implements Function2<Object, Object, Object> {
    public final EditorActivity activity;
    /**
     * The outermost entry uses kind 2; any value other than 0 or 1 takes that branch.
     */
    public final int kind;

    public EditorScreenContent(EditorActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // Example: flags 6 give 6 & 3 = 2, so if the composer is also skipping, this group
                // is skipped without rebuilding anything.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(-537506194);
                    boolean changed = composer.changedInstance(this.activity);
                    Object rememberedValue = composer.rememberedValue();
                    // The close action is rebuilt only when a different activity instance arrives
                    // or nothing is remembered yet, so recompositions reuse the same callback
                    // object.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new CloseEditorAction(this.activity);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 callback = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The two nulls leave the optional arguments out; the default mask 6 marks the
                    // second and third parameters as defaulted, matching them.
                    EditorScreenKt.EditorScreen(callback, null, null, composer, 0, 6);
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The inner content lambda is remembered under a fixed key, so the same lambda
                    // object is kept across recompositions of this layer.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-382296340, true, new EditorScreenContent(this.activity, 0), composer, 54), composer, 48, 0);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The cast requires the activity's viewModel value to be an AdsManager; any
                    // other type throws ClassCastException here.
                    ProvidedValue[] providedValueArr = {LocalPickerTabStateKt.getLocalPickerTabState().provides(this.activity.lifecycleHelper), LocalAdsManagerKt.getLocalAdsManager().provides((AdsManager) this.activity.viewModel.getValue())};
                    EditorActivity editorActivity = this.activity;
                    CompositionLocalKt.CompositionLocalProvider(providedValueArr, (Function2) ComposableLambdaKt.rememberComposableLambda(-1828646975, true, new EditorScreenContent(editorActivity, 1), composer, 54), composer, 56);
                }
                return Unit.INSTANCE;
        }
    }
}
