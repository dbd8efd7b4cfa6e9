package app.imagepicker.ui;

import app.animation.ActionDispatcher;
import app.animation.ActionLambda;
import app.theme.ThemeKt;

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

import imagepicker.ImagePickerAction;

/**
 * Kind 2 supplies the lifecycle helper's local and wraps kind 1. Kind 1 applies the app theme and
 * wraps kind 0. Kind 0 builds the picker screen.
 */
public final class PickerScreenContent implements oa.e_2 {

    public final int type;
    public final AssetPickerActivity activity;

    public PickerScreenContent(AssetPickerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        Z9.D_2 unit = Z9.D_2.a;
        AssetPickerActivity pickerActivity = activity;
        switch (type) {
            case 0: {
                O.p_2 composer = (O.p_2) obj;
                // When the low two bits equal 2 and the composer allows skipping, the whole group
                // is skipped and nothing is rebuilt.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    int stable = AssetPickerActivity.stable;
                    PickerViewModel viewModel = pickerActivity.getPickerViewModel();
                    // Each callback is remembered per activity instance
                    composer.Q(-1819497017);
                    // Each Q call is paired with the p(false) after its slot. The numeric keys
                    // keep the groups apart, so they must stay distinct.
                    boolean cameraChanged = composer.h(pickerActivity);
                    Object cameraSlot = composer.G();
                    // The slot is replaced when the activity instance differs or nothing has been
                    // stored yet. Otherwise the stored callback is reused.
                    if (cameraChanged || cameraSlot == O.l_2.a) {
                        cameraSlot = new ActionLambda(0, pickerActivity, AssetPickerActivity.class, "startCamera", "startCamera()V", 0, 15);
                        composer.a0(cameraSlot);
                    }
                    final pa.i_2 startCamera = (pa.i_2) cameraSlot;
                    composer.p(false);
                    composer.Q(-1819494927);
                    boolean permissionChanged = composer.h(pickerActivity);
                    Object permissionSlot = composer.G();
                    if (permissionChanged || permissionSlot == O.l_2.a) {
                        permissionSlot = new ActionLambda(0, pickerActivity, AssetPickerActivity.class, "updateMediaPermission", "updateMediaPermission()V", 0, 16);
                        composer.a0(permissionSlot);
                    }
                    final pa.i_2 updatePermission = (pa.i_2) permissionSlot;
                    composer.p(false);
                    composer.Q(-1819489041);
                    boolean sampleChanged = composer.h(pickerActivity);
                    Object sampleSlot = composer.G();
                    if (sampleChanged || sampleSlot == O.l_2.a) {
                        sampleSlot = new ActionDispatcher(1, pickerActivity, AssetPickerActivity.class, "onSampleImageSelect", "onSampleImageSelect(Lcom/calvoza/telrevel/screen/imagepicker/data/SampleImage;)V", 0, 10);
                        composer.a0(sampleSlot);
                    }
                    final pa.i_2 selectSample = (pa.i_2) sampleSlot;
                    composer.p(false);
                    composer.Q(-1819487031);
                    boolean createChanged = composer.h(pickerActivity);
                    Object createSlot = composer.G();
                    if (createChanged || createSlot == O.l_2.a) {
                        createSlot = new ActionLambda(0, pickerActivity, AssetPickerActivity.class, "onCreateClick", "onCreateClick()V", 0, 17);
                        composer.a0(createSlot);
                    }
                    final pa.i_2 createClick = (pa.i_2) createSlot;
                    composer.p(false);
                    composer.Q(-1819503241);
                    boolean closeChanged = composer.h(pickerActivity);
                    Object closeSlot = composer.G();
                    if (closeChanged || closeSlot == O.l_2.a) {
                        // Kind 2 finishes the activity and logs the close click.
                        closeSlot = new AssetPickerFactory(pickerActivity, 2);
                        composer.a0(closeSlot);
                    }
                    final oa.a_2 closeAction = (oa.a_2) closeSlot;
                    composer.p(false);
                    final oa.a_2 cameraAction = (oa.a_2) startCamera;
                    composer.Q(-1819492829);
                    boolean handlerChanged = composer.h(pickerActivity);
                    Object handlerSlot = composer.G();
                    if (handlerChanged || handlerSlot == O.l_2.a) {
                        // Kind 5 selects the AssetPickerHandler branch that is passed on as the
                        // one-argument handler.
                        handlerSlot = new AssetPickerHandler(pickerActivity, 5);
                        composer.a0(handlerSlot);
                    }
                    final oa.c_2 handler = (oa.c_2) handlerSlot;
                    composer.p(false);
                    // The argument order matters: close, camera, handler, sample selection,
                    // create, then permission update.
                    com.facebook.appevents.n_2.a(viewModel, closeAction, cameraAction, handler, (oa.c_2) selectSample, (oa.a_2) createClick, (oa.a_2) updatePermission, composer, 0);
                }
                return unit;
            }
            case 1: {
                O.p_2 composer = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // Kind 0 is wrapped in a remembered lambda whose key stays fixed across
                    // recompositions.
                    ThemeKt.AppTheme(false, W.b_2.b(484195364, new PickerScreenContent(pickerActivity, 0), composer), composer, 48);
                }
                return unit;
            }
            default: {
                O.p_2 composer = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // The lifecycle helper is provided as a local value to everything that kind 1
                    // composes.
                    O.d_2.a(ImagePickerAction.LOCAL.a(pickerActivity.lifecycleHelper), W.b_2.b(1370358201, new PickerScreenContent(pickerActivity, 1), composer), composer, 56);
                }
                return unit;
            }
        }
    }
}
