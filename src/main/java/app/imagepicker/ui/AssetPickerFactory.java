/*
 * Three no-argument actions tied to one picker activity, with the branch fixed by the kind given
 * at construction. Kind 0 builds view-model creation extras holding the launching intent's config.
 * Kind 1 builds a PickerContext from the activity and its picker view model. Any other kind closes
 * the screen.
 */
package app.imagepicker.ui;

import android.os.Parcelable;

import androidx.core.os.BundleKt;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import app.telrevel.ui.PaywallKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

import imagepicker.PickerContext;

public final class AssetPickerFactory implements Function0<Object> {

    public final int kind;
    public final AssetPickerActivity activity;

    public AssetPickerFactory(AssetPickerActivity assetPickerActivity, int i) {
        this.kind = i;
        this.activity = assetPickerActivity;
    }

    @Override
    public final Object invoke() {
        AssetPickerActivity assetPickerActivity = activity;
        switch (kind) {
            case 0:
                // Creation extras carrying the picker config as default arguments
                MutableCreationExtras extras = new MutableCreationExtras(assetPickerActivity.getDefaultViewModelCreationExtras());
                // The intent's config parcelable goes under DEFAULT_ARGS_KEY, so a
                // SavedStateHandle built from these extras finds it under the key config. If the
                // extra is absent, the bundle holds null for that key.
                CreationExtras.Key<android.os.Bundle> key = SavedStateHandleSupport.DEFAULT_ARGS_KEY;
                Pair[] pairs = new Pair[1];
                Parcelable parcelableExtra = assetPickerActivity.getIntent().getParcelableExtra("config");
                pairs[0] = new Pair<>("config", parcelableExtra);
                extras.set(key, BundleKt.bundleOf(pairs));
                return extras;
            case 1:
                return new PickerContext(assetPickerActivity, assetPickerActivity.getPickerViewModel());
            // PickerScreenContent builds its close callback with kind 2, which lands here. The
            // activity is finished before IMAGE_PICKER_CLICK_CLOSE is logged.
            default:
                assetPickerActivity.finish();
                PaywallKt.logEvent("IMAGE_PICKER_CLICK_CLOSE");
                return Unit.INSTANCE;
        }
    }
}
