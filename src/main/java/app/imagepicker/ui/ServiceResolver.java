package app.imagepicker.ui;

import app.ads.AdsManager;
import app.ads.AppOpenAdsManager;

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

/**
 * Kind 0 resolves AppOpenAdsManager for this activity. Any other kind resolves AdsManager.
 */
public final class ServiceResolver implements oa.a_2 {

    public final int kind;
    public final AssetPickerActivity activity;

    public ServiceResolver(AssetPickerActivity assetPickerActivity, int i) {
        this.kind = i;
        this.activity = assetPickerActivity;
    }

    @Override
    public final Object invoke() {
        AssetPickerActivity assetPickerActivity = this.activity;
        switch (this.kind) {
            case 0:
                return K5.f_2.p(assetPickerActivity).a(pa.x_2.a(AppOpenAdsManager.class), null);
            default:
                return K5.f_2.p(assetPickerActivity).a(pa.x_2.a(AdsManager.class), null);
        }
    }
}
