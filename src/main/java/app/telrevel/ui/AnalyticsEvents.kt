/*
 * Wraps an event name and optional parameter map in an AnalyticsEvent, copies its parameters into
 * a Bundle and logs it through AnalyticsHolder's analytics, then echoes it to Timber.
 */
@file:JvmName("PaywallKt")
@file:JvmMultifileClass

package app.telrevel.ui

import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHolder
import timber.log.Timber

// The analytics events of every screen (moved here from PaywallKt.kt, whose composables are not
// in the build yet).

fun logEvent(eventName: String) {
    sendEvent(AnalyticsEvent(eventName, emptyMap()))
}

fun logEventWithParams(eventName: String, params: Map<String, Any?>) {
    sendEvent(AnalyticsEvent(eventName, params))
}

fun sendEvent(event: AnalyticsEvent) {
    val bundle = Bundle()
    val params = event.params
    for ((key, value) in params) {
        // Only String, Int, Long, Double and Boolean values reach the bundle; anything else, null
        // or a Float included, is dropped silently but still shows in the Timber line.
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> {}
        }
    }
    val analytics = AnalyticsHolder.getAnalytics()
    val eventName = event.name
    analytics.logEvent(eventName, bundle)
    Timber.d("Event: $eventName, Params: $params")
}
