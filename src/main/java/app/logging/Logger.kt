package app.logging

import timber.log.Timber

/**
 * The app's log calls (through Timber): [d] with a tag, [i] and [e] with a message. [prepare] is
 * called before each untagged message and has nothing to set up.
 */
object Logger {
    fun d(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    fun i(message: String) {
        Timber.i(message)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun prepare() {}

    /** The same logger under the form the repositories use: `Logger.instance.debug(...)`. */
    val instance: Logger
        get() = this

    fun debug(message: String) {
        Timber.d(message)
    }

    fun error(t: Throwable) {
        Timber.e(t)
    }
}
