/*
 * Holds two composable icon slots. The star has no content description, so accessibility services
 * skip it, while the close icon takes its label from a string resource.
 */
package app.editor2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.R

/** The editor's icons the daily-limit card shows. */
object EditorIcons {
    val premium: @Composable () -> Unit = { Icon(Icons.Filled.Star, null) }
    val close: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.editor_close)) }
}
