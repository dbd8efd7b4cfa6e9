package permission

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.content.ContextCompat
import androidx.activity.ComponentActivity

/** Runs an action that needs a runtime permission once the permission is held. */
class PermissionHandler(private val activity: ComponentActivity?) {
    /** The camera action runs when the camera permission is granted; else it is requested. */
    fun requestCamera(onGranted: () -> Unit) {
        val host = activity ?: return
        if (ContextCompat.checkSelfPermission(host, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            host.requestPermissions(arrayOf(Manifest.permission.CAMERA), 0)
        }
    }
}

val LocalPermissionHandler = staticCompositionLocalOf { PermissionHandler(null) }
