/*
 * One alert whose stay and quit buttons call the caller's callbacks.
 */
package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.R

/** Asks before leaving the editor with pending work: stay (or dismiss) keeps it, quit leaves. */
@Composable
fun ExitConfirmDialog(onDismiss: () -> Unit, onStay: () -> Unit, onQuit: () -> Unit) {
    // The confirming button is Stay and the dismissing one is Quit. Back or an outside tap calls
    // onDismiss, not onQuit.
    AlertDialog(
        onDismiss,
        confirmButton = { TextButton(onStay) { Text(stringResource(R.string.editor_quit_stay)) } },
        dismissButton = { TextButton(onQuit) { Text(stringResource(R.string.editor_quit_leave)) } },
        title = { Text(stringResource(R.string.editor_quit_title)) },
        text = { Text(stringResource(R.string.editor_quit_text)) },
    )
}
