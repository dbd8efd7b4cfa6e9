// STAND-IN for com.google.android.ump:user-messaging-platform: the consent form's dismiss listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
