package shared

import android.content.Context

/** The app's notification helper; onboarding's permission request reads its context. */
class NotificationHelper(val context: Context)
