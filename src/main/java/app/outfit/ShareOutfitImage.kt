/*
 * Shares the uri held in a Shared event, then sets the events back to Reset.
 */
package app.outfit

import android.content.Context
import androidx.compose.runtime.State

suspend fun shareOutfitImage(
    context: Context,
    viewModel: OutfitViewModel,
    shareOutfit: State<ActionMenuUiState>
) {
    // shareOutfit must hold Shared when this is called, or this cast throws.
    val uri = (shareOutfit.value as ActionMenuUiState.Shared).uri
    shareImage(context, uri)
    viewModel.mutableEvents.value = ActionMenuUiState.Reset
}
