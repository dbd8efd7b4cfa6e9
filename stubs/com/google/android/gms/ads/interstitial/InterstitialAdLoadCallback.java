// STAND-IN for com.google.android.gms:play-services-ads (Google Mobile Ads is not served); see MobileAds.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {}
