package app.imagepicker.ui;

import android.os.Parcelable;

import app.telrevel.ui.PaywallKt;

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

import imagepicker.PickerContext;

/**
 * Kind 0 builds view-model creation extras and kind 1 builds the picker context. Any other kind
 * closes the screen.
 */
public final class AssetPickerFactory implements oa.a_2 {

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
                int stable = AssetPickerActivity.stable;
                // Creation extras carrying the picker config as default arguments
                P1.d_2 extras = new P1.d_2(assetPickerActivity.getDefaultViewModelCreationExtras());
                U7.b_2 key = androidx.lifecycle.a0_2.c;
                Z9.m_2[] pairs = new Z9.m_2[1];
                // A missing "config" extra yields null, and that null is still stored under the
                // "config" key.
                Parcelable parcelableExtra = assetPickerActivity.getIntent().getParcelableExtra("config");
                pairs[0] = new Z9.m_2("config", parcelableExtra);
                extras.b(key, q9.z_2.j(pairs));
                return extras;
            case 1:
                int stableValue = AssetPickerActivity.stable;
                return new PickerContext(assetPickerActivity, assetPickerActivity.getPickerViewModel());
            default:
                // The close event is logged after the activity is asked to finish.
                assetPickerActivity.finish();
                PaywallKt.logEvent("IMAGE_PICKER_CLICK_CLOSE");
                return Z9.D_2.a;
        }
    }
}
