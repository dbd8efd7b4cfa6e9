/*
 * Records which threads or executors have crashed so callers can ask about them later. When the
 * Facebook SDK's automatic event logging is on, it also passes the throwable to the SDK's
 * exception analysis and saves it as crash-shield instrument data.
 */
package app.crash

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    /** Objects whose work has crashed, held weakly. */
    val trackedObjects: MutableSet<Any> =
        Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<Any, Boolean>()))

    var enabled: Boolean = false

    fun trackCrash(
        threadOrExecutor: Any,
        throwable: Throwable,
    ) {
        // Until enabled is set to true, nothing is recorded and isTracked stays false.
        if (!enabled) return
        trackedObjects.add(threadOrExecutor)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isTracked(threadOrExecutor: Any): Boolean {
        return trackedObjects.contains(threadOrExecutor)
    }
}
