package app.ads

/** The banner ads loader, as AdsManager takes it; no caller uses a member yet. */
class BannerAdsLoader
