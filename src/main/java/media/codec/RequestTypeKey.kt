package media.codec

/** A request tag type; LoggingEventListener refuses a request that carries one (the app sets none). */
class RequestTypeKey
