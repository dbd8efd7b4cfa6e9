package app.imagepicker.ui

import app.media.SnapAlbum
import app.media.SnapAsset
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig

/**
 * Immutable snapshot; selectedAlbum may be null when no album is chosen.
 */
data class UiState(
    val config: AssetPickerConfig,
    val albums: List<SnapAlbum>,
    val selectedAlbum: SnapAlbum?,
    val demoAssets: List<SnapAsset>,
)
