// STAND-IN for com.google.android.gms:play-services-ads (Google Mobile Ads is not served); see MobileAds.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
