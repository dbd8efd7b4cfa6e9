package common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.editor2.CountdownCardContent

/**
 * The free user's daily limit is used up: [limit] tries a day. The card (TabContent kind 0 around
 * CountdownCardContent) counts down to the day's reset and offers the paywall.
 */
@Composable
fun LimitReachedDialog(limit: Int, onDismiss: () -> Unit) {
    Dialog(onDismiss) {
        Card(Modifier.padding(16.dp).testTag("limit_dialog"), RoundedCornerShape(16.dp), CardDefaults.cardColors(Color.White),
        ) { CountdownCardContent(onDismiss, limit)(this) }
    }
}
