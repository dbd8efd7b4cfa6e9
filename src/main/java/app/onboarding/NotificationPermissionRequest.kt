package app.onboarding

import android.app.Activity
import android.os.Build
import shared.NotificationHelper

/**
 * Returns early below API 33, where POST_NOTIFICATIONS is not a runtime permission, or when it is
 * already granted (0).
 */
fun NotificationPermissionRequest(helper: NotificationHelper, activity: Activity?) {
    if (Build.VERSION.SDK_INT < 33) {
        return
    }

    if (Build.VERSION.SDK_INT < 33 || i1.b_2.checkSelfPermission(helper.context, "android.permission.POST_NOTIFICATIONS") == 0) {
        return
    }

    // Any other activity, or null, makes this a no-op.
    val appCompatActivity: androidx.appcompat.app.i_2 = activity as? androidx.appcompat.app.i_2 ?: return

    if (Build.VERSION.SDK_INT < 33) {
        return
    }

    // Request code 100 identifies this request in the permission result.
    h1.b_2.a(appCompatActivity, arrayOf("android.permission.POST_NOTIFICATIONS"), 100)
}
