/*
 * Requests photo-reading permissions that fit the Android version and reports the outcome through
 * a callback and a state flow. requestPermissions answers at once when access is already enough.
 * Otherwise it stores the callback and launches the system request, and the launcher's result
 * calls that callback and refreshes permissionState. The launcher is registered during
 * construction, so an instance must be created before the activity starts.
 */
package imagepicker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.core.content.ContextCompat as SystemServiceHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PermissionRequester(private val activity: AppCompatActivity) {
    
    companion object {
        /**
         * Android 14 and later asks for full images plus the user-selected subset, Android 13 asks
         * for images only, and older versions ask for the external storage pair.
         */
        fun getRequiredPermissions(): List<String> {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
                else -> listOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
    }
    
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val allGranted = result.values.all { it } || (pendingAllowPartialAccess && isPartialAccessOnly())
        onPermissionResult?.invoke(allGranted)
        refreshPermissionState()
    }
    
    /**
     * Holds Unknown until refreshPermissionState first runs.
     */
    val permissionState = MutableStateFlow<PermissionState>(PermissionState.Unknown)
    private var onPermissionResult: ((Boolean) -> Unit)? = null
    private var pendingAllowPartialAccess = false
    
    fun requestPermissions(onPermissionResult: (Boolean) -> Unit, allowPartialAccess: Boolean) {
        // No system dialog appears when everything is granted, or when partial access is both
        // allowed and what the user has; in those cases the callback gets true immediately.
        if (hasAllPermissions() || (allowPartialAccess && isPartialAccessOnly())) {
            onPermissionResult(true)
            return
        }
        
        // Kept for the launcher callback, and a later request overwrites both values before it
        // launches.
        this.onPermissionResult = onPermissionResult
        this.pendingAllowPartialAccess = allowPartialAccess
        val permissions = getRequiredPermissions()
        permissionLauncher.launch(permissions.toTypedArray())
    }
    
    fun hasAllPermissions(): Boolean {
        return getRequiredPermissions().all { permission ->
            SystemServiceHelper.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
        }
    }
    
    /**
     * True only on Android 14 and later, when the user-selected grant is held but full image
     * access is not.
     */
    fun isPartialAccessOnly(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val hasVisualUserSelected = SystemServiceHelper.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
            val hasFullImages = SystemServiceHelper.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
            hasVisualUserSelected && !hasFullImages
        } else {
            false
        }
    }
    
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI points the settings screen at this app's details page.
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
    
    /**
     * Full access is checked first, so a device holding every permission reports Granted rather
     * than PartialAccess.
     */
    fun refreshPermissionState() {
        val newState = when {
            hasAllPermissions() -> PermissionState.Granted
            isPartialAccessOnly() -> PermissionState.PartialAccess
            else -> PermissionState.Denied
        }
        permissionState.update { newState }
    }

    /** Ties [observer] (the billing connection) to the host activity's lifecycle. */
    fun register(observer: LifecycleObserver) {
        activity.lifecycle.addObserver(observer)
    }
}
