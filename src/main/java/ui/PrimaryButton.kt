/*
 * Wraps Material 3's Button with a default shape and height, laying out the label and an optional
 * icon in one vertically centred row.
 */
package ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's filled button: a label with an optional trailing icon. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit = {},
    shape: Shape = RoundedCornerShape(12.dp),
    height: Dp = 48.dp,
) {
    // The height is added after whatever the caller's modifier already holds.
    Button(onClick, modifier.height(height), shape = shape) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text)
            // The 8dp spacer is placed even when icon is left as the empty default.
            Spacer(Modifier.width(8.dp))
            icon()
        }
    }
}
