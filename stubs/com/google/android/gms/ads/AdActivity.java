// STAND-IN for com.google.android.gms:play-services-ads (Google Mobile Ads is not served); see MobileAds.
// The activity the SDK shows full-screen ads in; the stand-in never starts it.
package com.google.android.gms.ads;

public final class AdActivity extends android.app.Activity {}
