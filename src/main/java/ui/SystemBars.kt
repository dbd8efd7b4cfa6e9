package ui

import android.view.Window
import androidx.core.view.WindowCompat

/** Dark (light = true) or light status-bar icons. */
fun Window.setLightStatusBars(light: Boolean) {
    WindowCompat.getInsetsController(this, decorView).isAppearanceLightStatusBars = light
}
