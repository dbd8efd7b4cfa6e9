/*
 * Lazily creates one shared FirebaseAnalytics instance from the default app's context and hands it
 * to every caller.
 */
package app.analytics

import com.google.firebase.FirebaseApp as AppInstance

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsHolder {
    @Volatile
    @JvmField
    var analytics: FirebaseAnalytics? = null

    @JvmField
    val lock = Any()

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        // Double-checked: the second check under the lock stops two racing threads from both
        // creating the instance.
        if (analytics == null) {
            synchronized(lock) {
                if (analytics == null) {
                    val app = AppInstance.getInstance()
                    analytics = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        return analytics!!
    }
}
