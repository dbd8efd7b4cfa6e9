package app.outfit

import androidx.lifecycle.viewModelScope
import app.repository.loadOutfitResultUri
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.launch
import timber.log.Timber

fun OutfitViewModel.shareOutfit(outfit: Outfit) {
    viewModelScope.launch {
        try {
            val uri = repository.loadOutfitResultUri(outfit)
            // A null URI emits no event; Shared stays until shareOutfitImage resets it.
            uri?.let { mutableEvents.value = ActionMenuUiState.Shared(it) }
        } catch (throwable: Exception) {
            // A failed load is only logged, as on the save path.
            Timber.e(throwable)
        }
    }
}
