// STAND-IN for com.google.android.ump:user-messaging-platform (the UMP consent SDK is not served).
// Only the members the app calls. Consent is never required here: requestConsentInfoUpdate
// answers success and stores NOT_REQUIRED (in the app's SharedPreferences, as the SDK keeps its
// state across starts); canRequestAds() is true once the status is OBTAINED or NOT_REQUIRED and
// false while it is still UNKNOWN (before the first update), as with the real SDK.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
