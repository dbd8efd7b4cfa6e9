/*
 * Builds the picker screen as three nested layers chosen by type. Any type other than 0 or 1
 * provides the activity's lifecycleHelper through LocalPickerTabState and composes a type 1
 * instance inside it. Type 1 wraps a type 0 instance in AppTheme. Type 0 fetches the picker view
 * model and passes it, with six callbacks remembered per activity, to PickerScreen. Each layer
 * skips its body when the composer reports skipping and the flags allow it.
 */
package app.imagepicker.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import theme.ThemeKt;

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

import imagepicker.LocalPickerTabStateKt;

public final class PickerScreenContent implements Function2<Object, Object, Object> {

    public final int type;
    public final AssetPickerActivity activity;

    public PickerScreenContent(AssetPickerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        AssetPickerActivity pickerActivity = activity;
        switch (type) {
            case 0: {
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping. For example, flags 6 gives 6 & 3 = 2 and may skip, while 7
                // gives 3 and always runs the body.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImagePickerViewModel viewModel = pickerActivity.getPickerViewModel();
                    // Each callback is remembered per activity instance
                    composer.startReplaceGroup(-1819497017);
                    // Remembered values are read by position inside each replace group, so the six
                    // groups must keep this order and their keys on every composition. A changed
                    // activity, or the empty sentinel on first composition, rebuilds the stored
                    // lambda so that it captures the current activity.
                    boolean cameraChanged = composer.changed(pickerActivity);
                    Object cameraSlot = composer.rememberedValue();
                    if (cameraChanged || cameraSlot == Composer.Companion.getEmpty()) {
                        // The lambda captures pickerActivity, so it calls the activity that was
                        // current when the lambda was remembered.
                        cameraSlot = (Function0<Unit>) () -> { pickerActivity.startCamera(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(cameraSlot);
                    }
                    final Function0<Unit> startCamera = (Function0<Unit>) cameraSlot;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1819494927);
                    boolean permissionChanged = composer.changed(pickerActivity);
                    Object permissionSlot = composer.rememberedValue();
                    if (permissionChanged || permissionSlot == Composer.Companion.getEmpty()) {
                        permissionSlot = (Function0<Unit>) () -> { pickerActivity.updateMediaPermission(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(permissionSlot);
                    }
                    final Function0<Unit> updatePermission = (Function0<Unit>) permissionSlot;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1819489041);
                    boolean sampleChanged = composer.changed(pickerActivity);
                    Object sampleSlot = composer.rememberedValue();
                    if (sampleChanged || sampleSlot == Composer.Companion.getEmpty()) {
                        sampleSlot = (Function1<app.media.SampleImage, Unit>) sample -> { pickerActivity.onSampleImageSelect(sample); return Unit.INSTANCE; };
                        composer.updateRememberedValue(sampleSlot);
                    }
                    final Function1<app.media.SampleImage, Unit> selectSample = (Function1<app.media.SampleImage, Unit>) sampleSlot;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1819487031);
                    boolean createChanged = composer.changed(pickerActivity);
                    Object createSlot = composer.rememberedValue();
                    if (createChanged || createSlot == Composer.Companion.getEmpty()) {
                        createSlot = (Function0<Unit>) () -> { pickerActivity.onCreateClick(); return Unit.INSTANCE; };
                        composer.updateRememberedValue(createSlot);
                    }
                    final Function0<Unit> createClick = (Function0<Unit>) createSlot;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1819503241);
                    boolean closeChanged = composer.changed(pickerActivity);
                    Object closeSlot = composer.rememberedValue();
                    if (closeChanged || closeSlot == Composer.Companion.getEmpty()) {
                        // AssetPickerFactory kind 2 takes that class's default branch: it finishes
                        // the activity and logs IMAGE_PICKER_CLICK_CLOSE.
                        closeSlot = new AssetPickerFactory(pickerActivity, 2);
                        composer.updateRememberedValue(closeSlot);
                    }
                    final Function0<Unit> closeAction = (Function0<Unit>) closeSlot;
                    composer.endReplaceGroup();
                    final Function0<Unit> cameraAction = startCamera;
                    composer.startReplaceGroup(-1819492829);
                    boolean handlerChanged = composer.changed(pickerActivity);
                    Object handlerSlot = composer.rememberedValue();
                    if (handlerChanged || handlerSlot == Composer.Companion.getEmpty()) {
                        // The handler is an AssetPickerCallback built with 5 and is used as a
                        // one-argument function.
                        handlerSlot = new AssetPickerCallback(pickerActivity, 5);
                        composer.updateRememberedValue(handlerSlot);
                    }
                    final Function1<Object, Unit> handler = (Function1<Object, Unit>) handlerSlot;
                    composer.endReplaceGroup();
                    // Arguments go in the order close, camera, handler, sample select, create,
                    // permission. This differs from the order in which the slots were remembered,
                    // so swapping two same-typed arguments here would wire the wrong action. The
                    // trailing 0 is the flags value.
                    PickerScreenKt.PickerScreen(viewModel, closeAction, cameraAction, handler, selectSample, createClick, updatePermission, composer, 0);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps one wrapper across recompositions and swaps
                    // in the newly built type 0 block, so AppTheme receives a stable function
                    // argument. AppTheme's first argument is false.
                    ThemeKt.AppTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(484195364, true, new PickerScreenContent(pickerActivity, 0), composer, 54), composer, 48, 0);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // provides binds lifecycleHelper as the value of LocalPickerTabState for
                    // everything composed inside, so the type 1 and type 0 layers below can read
                    // it.
                    CompositionLocalKt.CompositionLocalProvider(LocalPickerTabStateKt.getLocalPickerTabState().provides(pickerActivity.lifecycleHelper), (Function2) ComposableLambdaKt.rememberComposableLambda(1370358201, true, new PickerScreenContent(pickerActivity, 1), composer, 54), composer, 56);
                }
                return unit;
            }
        }
    }
}
