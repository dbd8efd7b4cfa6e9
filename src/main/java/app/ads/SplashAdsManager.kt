package app.ads

/** The splash ads, as AdsManager takes them; no caller uses a member yet. */
class SplashAdsManager
