/*
 * UI states for the outfit list: not yet loaded, failed with a message, or loaded.
 */
package app.outfit

import com.calvoza.telrevel.data.model.Outfit

sealed class OutfitUiState {

    object Initial : OutfitUiState()

    data class Error(
        val message: String
    ) : OutfitUiState()

    data class Success(
        val outfits: List<Outfit>
    ) : OutfitUiState()

}
