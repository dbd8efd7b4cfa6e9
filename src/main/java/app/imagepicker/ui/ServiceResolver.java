/*
 * Resolves an ads manager from the activity's Koin container each time it is invoked. Kind 0
 * returns the AppOpenAdsManager and any other kind the AdsManager. Both lookups pass no qualifier
 * and no parameters, so each asks for the default definition of its class, and Koin throws if none
 * is declared.
 */
package app.imagepicker.ui;

import app.ads.AdsManager;
import app.ads.AppOpenAdsManager;

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class ServiceResolver implements Function0 {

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
                return ComponentCallbackExtKt.getKoin(assetPickerActivity).get(Reflection.getOrCreateKotlinClass(AppOpenAdsManager.class), null, null);
            default:
                return ComponentCallbackExtKt.getKoin(assetPickerActivity).get(Reflection.getOrCreateKotlinClass(AdsManager.class), null, null);
        }
    }
}
