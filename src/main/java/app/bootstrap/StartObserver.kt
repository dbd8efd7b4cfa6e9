/*
 * Lifecycle observer whose onStart depends on kind: kind 0 launches the error-logging start task
 * in the application scope on every start, while any other kind completes a CompletableDeferred,
 * which has effect only the first time.
 */
package app.bootstrap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class StartObserver(val target: Any?, val kind: Int) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                super.onStart(owner)
                val app = target as TelreVelApp
                app.applicationScope.launch(block = ErrorLoggingTask(app))
            }
            else -> (target as CompletableDeferred<Unit>).complete(Unit)
        }
    }
}
