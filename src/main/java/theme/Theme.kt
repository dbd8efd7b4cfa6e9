package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Material theme: the app colours over Material 3's light or dark scheme. */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colorScheme = if (darkTheme) {
        darkColorScheme(primary = AppColors.accent, secondary = AppColors.highlight)
    } else {
        lightColorScheme(primary = AppColors.accent, secondary = AppColors.highlight)
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
