/*
 * Holds the UMP consent state and an adsAllowed flag that ad checks accept in place of
 * canRequestAds.
 */
package app.ads

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class AdsConsentManager(context: Context) {
    var adsAllowed = false

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
}
