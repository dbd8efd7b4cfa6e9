/*
 * One composable that draws a dimmed full-screen layer with a centred progress wheel.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A progress wheel over a dimmed screen (the paywall's loading overlay). */
@Composable
fun LoadingIndicator(modifier: Modifier?) {
    // A null modifier falls back to the empty Modifier. The layer fills the space it is given and
    // is 40% black.
    Box((modifier ?: Modifier).fillMaxSize().background(Color.Black.copy(alpha = 0.4f)), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
