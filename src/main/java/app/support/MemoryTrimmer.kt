/*
 * Reacts to system memory callbacks by passing the trim level into parts of an image loader, and
 * removes itself once that loader is gone. Construction builds a network observer, copies its b()
 * value into networkAvailable, and then registers for component callbacks. The loader is held
 * weakly, so any trim or configuration callback that arrives after it has been collected calls
 * unregister.
 */
package app.support

import S3.j
import Z3.m_2
import a4.a_2
import a4.b_2
import android.Manifest
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class MemoryTrimmer(
    imageLoader: j,
    context: Context,
) : ComponentCallbacks2 {
    val appContext = context
    val imageLoaderRef = WeakReference(imageLoader)
    val networkObserver: b_2 = createNetworkObserver(context, this)
    @Volatile var networkAvailable: Boolean = networkObserver.b()
    val unregistered = AtomicBoolean(false)

    init {
        appContext.registerComponentCallbacks(this)
    }

    fun unregister() {
        // getAndSet makes every call after the first return early, whether repeated or concurrent.
        if (unregistered.getAndSet(true)) return
        appContext.unregisterComponentCallbacks(this)
        networkObserver.shutdown()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (imageLoaderRef.get() == null) unregister()
    }

    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    override fun onTrimMemory(level: Int) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            imageLoader.j.a(level)
            imageLoader.k.a(level)

            val cache = imageLoader.h
            synchronized(cache) {
                when {
                    level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> cache.d(-1)
                    // onLowMemory passes TRIM_MEMORY_COMPLETE, which lands in the first branch and
                    // calls d(-1). Levels 10 to 19 call d with half of b, and all other levels
                    // leave the cache alone.
                    level in 10 until ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> cache.d(cache.b / 2)
                }
            }
        } else {
            unregister()
        }
    }

}


private fun createNetworkObserver(context: Context, listener: MemoryTrimmer): b_2 {
    // Falls back to a_2.w when there is no ConnectivityManager, when network-state permission is
    // not granted, or when m_2 throws.
    val connectivityManager = i1.b_2.getSystemService(context, ConnectivityManager::class.java) ?: return a_2.w
    val hasPermission = i1.b_2.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
    val shouldObserveNetworkState = hasPermission
    return if (!shouldObserveNetworkState) {
        a_2.w
    } else {
        try {
            m_2(connectivityManager, listener)
        } catch (_: Exception) {
            a_2.w
        }
    }
}
