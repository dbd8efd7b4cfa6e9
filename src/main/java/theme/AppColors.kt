package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours. Areas add the members their screens use; a member that Java code reads as a
 * packed colour (a `long`) is a `const val` of Compose's packed form (sRGB ARGB in the high 32 bits).
 */
object AppColors {
    val accent = Color(0xFF6C4CF5)
    val highlight = Color(0xFFFF6B9A)
    val primaryText = Color(0xFF15171C)
    val secondaryText = Color(0xFF6B7080)
    val selectedBackground = Color(0xFFEDE8FF)
    val unselectedBackground = Color(0xFFF3F4F6)
    val selectedBorder = Color(0xFF6C4CF5)
    /** The wardrobe's section titles, on the home's dark page. */
    val TextPrimary = Color(0xFFFFFFFF)
    val Primary = Color(0xFF6C4CF5)
    val sheetHandle = Color(0xFFD0D3DB)
    val accentText = Color(0xFFFFE082)
    val outline = Color(0xFFD0D3DC)
    val switchTrack = Color(0xFF6C4CF5)
    val linkText = Color(0xFF3B6FD8)
    val itemBackground = Color(0xFFEEEFF3)
    val inactive = Color(0xFF9AA0AE)
    val sectionTitle = Color(0xFFFFFFFF)
    val sectionAction = Color(0xFFB9A8FF)
    val cardBackground = Color(0x33FFFFFF)
    /** Tint of the outfit page's navigation icon (app/outfit). */
    val ButtonContentColor = Color.White
    val indicatorSelected = Color(0xFF6C4CF5)
    val indicatorUnselected = Color(0xFFD0D3DB)
    val linkColor = Color(0xFF3B6FD8)
    val SelectedIcon = ButtonContentColor
    val TextSecondary = secondaryText
}

/** The pickers' hint text and guideline accents. */
val PlaceHolderColor = AppColors.inactive
val GuidelineColor = AppColors.accent
