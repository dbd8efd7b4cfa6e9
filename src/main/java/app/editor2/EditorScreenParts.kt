package app.editor2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.calvoza.telrevel.R
import java.io.File

// The editor screen's small pieces that app/app/editor2/EditorScreen.kt calls (the decompiled
// side holds them in R8-merged classes: glide.c_2.p, appevents.i_2.j, glide.d_2.j, appevents.g_2.h).

/** The editor's top bar: back, undo, redo and save. */
@Composable
fun EditorTopBar(state: TopBarState, uiState: PortraitUiState, onBack: () -> Unit, onSave: () -> Unit, onUndo: () -> Unit = {}, onRedo: () -> Unit = {}) {
    Row(
        Modifier.fillMaxWidth().background(Color(0xFF121926)).statusBarsPadding().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onBack, Modifier.testTag("editor_back")) { Text(stringResource(R.string.editor_back), color = Color.White) }
        Box(Modifier.weight(1f))
        TextButton(onUndo, Modifier.testTag("editor_undo"), enabled = state.canUndo) { Text(stringResource(R.string.tryon_undo)) }
        TextButton(onRedo, Modifier.testTag("editor_redo"), enabled = state.canRedo) { Text(stringResource(R.string.tryon_redo)) }
        TextButton(onSave, Modifier.testTag("editor_save"), enabled = state.canSave) { Text(stringResource(R.string.editor_save)) }
    }
}

/** A short message in a dark rounded box. */
@Composable
fun ToastMessage(message: String, modifier: Modifier = Modifier) {
    Box(modifier.background(Color(0xCC000000), RoundedCornerShape(8.dp)).padding(12.dp)) {
        Text(message, color = Color.White)
    }
}

/** The FileProvider uri of an app file (authority: the package name + ".fileprovider"). */
fun fileProviderUri(context: Context, file: File): Uri =
    FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

/** Opens the device's gallery. */
fun openGallery(activity: Activity) {
    runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) }
}

/** Asks the user to rate the app. */
@Composable
fun RatingDialog(onDismiss: () -> Unit) {
    AlertDialog(onDismiss, { TextButton(onDismiss) { Text(stringResource(R.string.editor_ok)) } },
        title = { Text(stringResource(R.string.editor_rate_title)) })
}

/** A failed try-on or save; an NSFW result gets its own title. */
@Composable
fun ErrorDialog(error: ErrorState, onDismiss: () -> Unit) {
    val title = if (error.error?.message == "nsfw") R.string.nsfw_warning_title else R.string.something_went_wrong
    AlertDialog(onDismiss, { TextButton(onDismiss) { Text(stringResource(R.string.editor_ok)) } },
        Modifier.testTag("editor_error"), title = { Text(stringResource(title)) })
}

/** A photo picked in the editor: a note while it is checked, then the dialog if it is refused. */
@Composable
fun PickDialog(state: DialogState, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    if (state is ObjectErrorState) {
        val warning = state.errorUiState
        AlertDialog(onDismiss, { TextButton(onDismiss) { Text(stringResource(warning.negativeButtonTitle ?: R.string.editor_ok)) } },
            Modifier.testTag("editor_pick_error"), title = { Text(stringResource(warning.errorTitle)) },
            text = { Text(stringResource(warning.errorDescription)) })
    } else if (state == LoadingContent) {
        ToastMessage(stringResource(R.string.editor_pick_checking), modifier)
    }
}

/** Asks the user for feedback: send or dismiss. */
@Composable
fun FeedbackDialog(onSend: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(onDismiss, { TextButton(onSend) { Text(stringResource(R.string.editor_feedback_send)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.editor_close)) } },
        title = { Text(stringResource(R.string.editor_feedback_title)) })
}

/** The result was saved: open the gallery, share, or close. */
@Composable
fun SaveSuccessDialog(uri: String, onOpenGallery: () -> Unit, onShare: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(onDismiss, { TextButton(onShare, Modifier.testTag("saved_share")) { Text(stringResource(R.string.editor_share)) } },
        dismissButton = { TextButton(onOpenGallery) { Text(stringResource(R.string.editor_open_gallery)) } },
        title = { Text(stringResource(R.string.editor_saved_title)) }, text = { Text(uri) })
}
