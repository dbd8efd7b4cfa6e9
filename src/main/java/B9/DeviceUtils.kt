package B9

/**
 * The device helper that the graph registers (DiLambdaDispatcher arity 7) and WardrobeViewModel
 * is built with; no caller uses a member of it.
 */
class DeviceUtils
