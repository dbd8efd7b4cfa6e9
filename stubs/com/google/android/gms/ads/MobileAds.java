// STAND-IN for com.google.android.gms:play-services-ads (Google Mobile Ads is not served).
// Only the members the app calls. Nothing is fetched or drawn: initialize, every load and every
// show is logged (android.util.Log, tag "AdsStandIn", so a test can read the requests back) and
// answered later on the main thread, as the SDK answers: initialize completes; a load calls
// onAdLoaded with an ad, or onAdFailedToLoad (code 3, no fill) when the system property
// "ads.fill" is "false"; a show calls onAdShowedFullScreenContent and then
// onAdDismissedFullScreenContent (a rewarded ad earns its reward in between), and a second show
// of the same ad calls onAdFailedToShowFullScreenContent, as the SDK does.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static final String TAG = "AdsStandIn";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(TAG, "initialize");
        post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    /** A stand-in full-screen ad: logs its show and runs the callbacks the SDK would. */
    public abstract static class StandInAd {
        private final String format;
        private final String adUnitId;
        private boolean shown;
        private FullScreenContentCallback fullScreenContentCallback;

        protected StandInAd(String format, String adUnitId) {
            this.format = format;
            this.adUnitId = adUnitId;
        }

        /** Logs the request and posts onAdLoaded(ad) or, with "ads.fill" false, a no-fill error. */
        protected static <T> void load(String format, String adUnitId, T ad, AdLoadCallback<T> callback) {
            Log.i(TAG, "load " + format + " " + adUnitId);
            boolean fill = !"false".equals(System.getProperty("ads.fill"));
            post(() -> {
                if (fill) callback.onAdLoaded(ad);
                else callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            });
        }

        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            fullScreenContentCallback = callback;
        }

        protected void showAd(Activity activity, Runnable onReward) {
            Log.i(TAG, "show " + format + " " + adUnitId + " over " + activity.getClass().getSimpleName());
            boolean again = shown;
            shown = true;
            post(() -> {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (again) {
                    if (callback != null) callback.onAdFailedToShowFullScreenContent(
                            new AdError(3, "The ad has already been shown.", "com.google.android.gms.ads"));
                    return;
                }
                if (callback != null) callback.onAdShowedFullScreenContent();
                if (onReward != null) onReward.run();
                // The callback may have been replaced or cleared while the ad was up.
                callback = fullScreenContentCallback;
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
