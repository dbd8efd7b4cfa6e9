/*
 * Mutable throwable record whose fields all default to null.
 */
package app.telemetry

data class RecordedThrowable(

    var id: Long? = null,

    var tag: String? = null,

    var date: Long? = null,

    var clazz: String? = null,

    var message: String? = null,

    var content: String? = null,

    )
