package app.outfit

import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.launch

fun OutfitViewModel.shareOutfit(outfit: Outfit) {
    viewModelScope.launch {
        val uri = repository.prepareShare(outfit)
        // A null URI emits no event; Shared stays until shareOutfitImage resets it.
        uri?.let { mutableEvents.value = ActionMenuUiState.Shared(it) }
    }
}
