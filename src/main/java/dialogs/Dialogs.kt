package dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoza.telrevel.R

// The paywall's dialogs (PremiumScreenLambda). app.ui.common.showAlertDialog (UiHelpers.kt, not
// built yet) is the same alert under other parameter names.

/** An alert with one confirming button; back or an outside tap cancels it. */
@Composable
fun showAlertDialog(
    onCancel: () -> Unit,
    title: String,
    text: String,
    positiveButtonTitle: String,
    onPositiveButtonClick: () -> Unit,
) {
    AlertDialog(
        onCancel, { TextButton(onPositiveButtonClick) { Text(positiveButtonTitle) } },
        title = { Text(title) }, text = { Text(text) },
    )
}

/** The offer dialog: accept or dismiss (its content is not in the code). */
@Composable
fun showOfferDialog(onDismiss: () -> Unit, onAccept: () -> Unit) {
    AlertDialog(
        onDismiss, { TextButton(onAccept) { Text(stringResource(R.string.paywall_offer_accept)) } },
        dismissButton = { TextButton(onDismiss) { Text(stringResource(R.string.paywall_offer_dismiss)) } },
        title = { Text(stringResource(R.string.paywall_offer_title)) },
    )
}
