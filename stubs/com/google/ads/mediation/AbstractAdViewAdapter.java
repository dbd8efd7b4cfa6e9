// STAND-IN for com.google.android.gms:play-services-ads (Google Mobile Ads is not served); see MobileAds.
package com.google.ads.mediation;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public abstract class AbstractAdViewAdapter implements MediationInterstitialAdapter {}
