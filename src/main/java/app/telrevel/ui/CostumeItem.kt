package app.telrevel.ui

/** The wardrobe's analytics calls, as its click handlers name them; both send through [logEventWithParams]. */
object CostumeItem {
    @JvmStatic
    fun logEvent(eventName: String, params: Map<String, Any?>) = logEventWithParams(eventName, params)

    @JvmStatic
    fun track(eventName: String, params: Map<String, Any?>) = logEventWithParams(eventName, params)
}
