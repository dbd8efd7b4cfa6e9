package app.ui.theme

import androidx.compose.ui.graphics.Color

// The daily-limit card's colours (CountdownCardContent), on the card's light background.
val BadgeBackground = Color(0xFFEDE8FF)
val CountdownColor = Color(0xFF6C4CF5)
val TextPrimary = Color(0xFF15171C)
val TextSecondary = Color(0xFF6B7080)
