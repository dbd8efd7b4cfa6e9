// STAND-IN for com.google.android.gms:play-services-ads (Google Mobile Ads is not served); see MobileAds.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError adError) {}
}
