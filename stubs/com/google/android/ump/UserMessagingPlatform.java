// STAND-IN for com.google.android.ump:user-messaging-platform (see ConsentInformation): consent is
// "not required", so no form is ever shown. Like the SDK, it answers later on the main thread:
// the update's success listener and the form's dismiss listener (with no error) are posted there.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final String PREFS = "ump_stand_in";
    private static final String STATUS = "consent_status";
    // ConsentInformation.ConsentStatus values
    private static final int UNKNOWN = 0, NOT_REQUIRED = 1, OBTAINED = 3;

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                prefs.edit().putInt(STATUS, NOT_REQUIRED).commit();
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
            }

            @Override
            public boolean canRequestAds() {
                int status = prefs.getInt(STATUS, UNKNOWN);
                return status == NOT_REQUIRED
                        || status == OBTAINED;
            }
        };
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
