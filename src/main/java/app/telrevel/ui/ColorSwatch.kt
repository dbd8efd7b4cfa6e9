package app.telrevel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoza.telrevel.data.model.Color as FilterColor

/** A round swatch of a filter colour (its "#RRGGBB" hex; grey when the hex can't be read). */
@Composable
fun ColorSwatch(hex: FilterColor, modifier: Modifier = Modifier.size(16.dp)) {
    val color = runCatching { Color(android.graphics.Color.parseColor(hex.hex)) }.getOrDefault(Color.Gray)
    Box(modifier.background(color, CircleShape).border(1.dp, Color(0x33000000), CircleShape))
}
