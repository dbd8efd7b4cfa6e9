package media.codec

/** A request tag type; LoggingEventListener notes a request that carries one (the app sets none). */
class RequestTypeKey
