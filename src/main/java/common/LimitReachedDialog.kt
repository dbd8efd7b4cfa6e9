package common

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.R

/** The free user's daily limit is used up: [limit] tries a day. */
@Composable
fun LimitReachedDialog(limit: Int, onDismiss: () -> Unit) {
    AlertDialog(
        onDismiss,
        { TextButton(onDismiss) { Text(stringResource(R.string.editor_ok)) } },
        title = { Text(stringResource(R.string.editor_limit_title)) },
        text = { Text(stringResource(R.string.editor_limit_text, limit)) },
    )
}
