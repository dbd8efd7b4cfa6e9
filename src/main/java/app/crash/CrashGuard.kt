package app.crash

import app.instrument.LogCategory
import com.facebook.B_2
import com.facebook.appevents.n_2
import com.facebook.internal.y_2
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {
    /** Objects whose work has crashed, held weakly. */
    val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    var enabled: Boolean = false

    fun trackCrash(
        threadOrExecutor: Any,
        throwable: Throwable,
    ) {
        // While disabled, crashes are neither recorded nor reported.
        if (!enabled) return
        // Weak keys let a crashed thread or executor be collected; it stays tracked only while
        // something else holds it.
        trackedObjects.add(threadOrExecutor)
        if (B_2.c()) {
            n_2.l(throwable)
            y_2.h(throwable, LogCategory.CrashShield).b()
        }
    }

    fun isTracked(threadOrExecutor: Any): Boolean {
        return trackedObjects.contains(threadOrExecutor)
    }
}
