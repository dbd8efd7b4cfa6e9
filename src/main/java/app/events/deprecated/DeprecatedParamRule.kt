package app.events.deprecated

/** An event's deprecated parameters, as DeprecatedEventFilter reads them from the app settings. */
class DeprecatedParamRule {
    var eventName: String? = null
    var deprecateParams: List<String> = emptyList()
}
