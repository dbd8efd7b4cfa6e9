package analytics

/**
 * Metadata attached to an event.
 *
 * @property sessionId Identifier of the session the event belongs to.
 * @property timestamp The time when the event was generated.
 * @property additionalCustomKeys Extra, event-specific key/value pairs.
 */
data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, Any>
)
