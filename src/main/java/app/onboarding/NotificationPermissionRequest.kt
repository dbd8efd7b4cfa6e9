/*
 * Asks for POST_NOTIFICATIONS at runtime on API 33 and later, but only when it is not yet granted
 * and an AppCompatActivity is at hand.
 */
package app.onboarding

import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import shared.NotificationHelper

fun NotificationPermissionRequest(helper: NotificationHelper, activity: Activity?) {
    if (Build.VERSION.SDK_INT < 33) {
        return
    }

    // 0 is PackageManager.PERMISSION_GRANTED, so a granted permission ends the call here.
    if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(helper.context, "android.permission.POST_NOTIFICATIONS") == 0) {
        return
    }

    val appCompatActivity: AppCompatActivity = activity as? AppCompatActivity ?: return

    if (Build.VERSION.SDK_INT < 33) {
        return
    }

    // The result comes back to the activity under request code 100.
    ActivityCompat.requestPermissions(appCompatActivity, arrayOf("android.permission.POST_NOTIFICATIONS"), 100)
}
