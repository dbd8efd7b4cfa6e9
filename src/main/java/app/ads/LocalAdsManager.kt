package app.ads

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The host activity's AdsManager, provided to its screen's composables (the editor's
 * EditorScreenContent names it PickImageStateHolder; CostumeScreenContent, LocalAdsManager).
 */
val LocalAdsManager = staticCompositionLocalOf<AdsManager?> { null }
