package app.util

import timber.log.Timber

/** The repositories' debug log (through Timber): [d] and [log] write one debug message. */
object Logger2 {
    fun d(message: String) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.d(message)
    }

    /** The same logger under the name the WebView page client uses (`Logger2.Default.log`). */
    val Default: Logger2
        get() = this
}
