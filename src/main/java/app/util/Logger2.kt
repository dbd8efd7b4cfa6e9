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
}
