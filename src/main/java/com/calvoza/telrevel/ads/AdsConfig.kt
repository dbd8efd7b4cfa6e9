/*
 * Holds the remote ad settings that Gson fills from the JSON keys named on each field. It also
 * works out whether the splash ad is an interstitial. @Keep keeps the class and its fields through
 * shrinking, so reflection still finds them.
 */
package com.calvoza.telrevel.ads

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldName

@Keep
data class AdsConfig(
    @field:FieldName("show_splash_ad_percent")
    val showSplashAdPercent: Int,
    @field:FieldName("splash_ad_type")
    val splashAdType: String,
    @field:FieldName("is_pick_image_ads_enabled")
    val isPickImageAdsEnabled: Boolean,
    @field:FieldName("is_pick_clothe_ads_enabled")
    val isPickClotheAdsEnabled: Boolean?,
    @field:FieldName("is_save_image_ads_enabled")
    val isSaveImageAdsEnabled: Boolean,
    @field:FieldName("is_open_ads_enabled")
    val isOpenAdsEnabled: Boolean
) {
    /**
     * The match ignores case, so both "inter" and "INTER" select the interstitial; any other type
     * gives false.
     */
    val shouldShowInterAd: Boolean
        get() = splashAdType.equals("inter", true)
}
