/*
 * Runs the app's start task as a coroutine body and logs any exception it throws through Timber
 * instead of letting it propagate.
 */
package app.bootstrap

import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class ErrorLoggingTask(val app: TelreVelApp) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { app.appStartTask.execute() }
            .exceptionOrNull()
            ?.let { Timber.e(it) }
    }
}
