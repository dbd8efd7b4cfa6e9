package theme

import androidx.compose.ui.graphics.Color

/** The editor's dark background (the colour behind its try-on button). */
val EditorBackground = Color(0xFF121926)
