package app.analytics

/** An analytics event: its name and parameters, as logEvent hands them to sendEvent. */
data class AnalyticsEvent(val name: String, val params: Map<String, Any?>)
