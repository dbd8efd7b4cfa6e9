// STAND-IN for com.appsflyer:af-android-sdk (AppsFlyer is not served): only the conversion
// listener that the app implements. Nothing in the stand-in calls it: no attribution data arrives.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
