package app.imagepicker.ui

import app.media.SnapAlbum
import app.media.SampleImage
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig

/**
 * Immutable snapshot; selectedAlbum may be null when no album is chosen.
 */
data class UiState(
    val config: AssetPickerConfig,
    val albums: List<SnapAlbum>,
    val selectedAlbum: SnapAlbum?,
    val demoAssets: List<SampleImage>,
)

/** The picker screen's state under the names its callers use. */
typealias AssetPickerUiState = UiState
typealias ImagePickerUiState = UiState
typealias PickerUiState = UiState

/** The picker's view model under the name its screen's callers use. */
typealias PickerViewModel = ImagePickerViewModel
