package app.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainThreadHandler {
    companion object {
        const val ZERO: Int = 0
        @Volatile
        private var choreographer: Choreographer? = null

        /**
         * Any failure here, reflective ones included, is swallowed and leaves no instance.
         */
        init {
            // Built on the main looper; a failure yields null and the instance is not kept.
            val mainContext = runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
        }

        // Async handler: createAsync on API 28+, otherwise the (Looper, Callback, Boolean) constructor when it exists.
        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // Messages from an async handler are not held back by sync barriers.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            } else {
                try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // This fallback handler is synchronous.
                    Handler(looper)
                }
            }
        }
    }
}// ===== app.ui.MainThreadHandler =====
