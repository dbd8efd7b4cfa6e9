// STAND-IN for com.google.android.gms:play-services-ads (Google Mobile Ads is not served); see MobileAds.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Context and request go unused here; the SDK loads with them.
 */
public abstract class InterstitialAd extends MobileAds.StandInAd {
    private InterstitialAd(String adUnitId) {
        super("interstitial", adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load("interstitial", adUnitId, new InterstitialAd(adUnitId) {}, callback);
    }

    public void show(Activity activity) {
        showAd(activity, null);
    }
}
